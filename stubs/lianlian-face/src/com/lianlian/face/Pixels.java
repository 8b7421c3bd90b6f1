// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): what its detectors look at
// in place of a model. A frame's subject is what stands out from a plain background: the box of the pixels whose
// brightness differs by more than 40 from the mean of the area's border. A blank frame has none.
package com.lianlian.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

final class Pixels {
    private static final int DIFFERENCE = 40;

    private Pixels() {
    }

    /** The brightness plane of an NV21 frame, one value per pixel. */
    static int[] luma(byte[] nv21, int width, int height) {
        int[] y = new int[width * height];
        for (int i = 0; i < y.length; i++) y[i] = nv21[i] & 0xff;
        return y;
    }

    static int[] luma(Bitmap bitmap) {
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            argb[i] = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
        }
        return argb;
    }

    /** The box of what stands out in area from the area's border, or null when nothing (1% of the area) does. */
    static Rect subject(int[] y, int width, Rect area) {
        long sum = 0;
        int n = 0;
        for (int x = area.left; x < area.right; x++) {
            sum += y[area.top * width + x] + y[(area.bottom - 1) * width + x];
            n += 2;
        }
        for (int row = area.top; row < area.bottom; row++) {
            sum += y[row * width + area.left] + y[row * width + area.right - 1];
            n += 2;
        }
        int background = (int) (sum / Math.max(n, 1));
        Rect box = null;
        int count = 0;
        for (int row = area.top; row < area.bottom; row++) {
            for (int x = area.left; x < area.right; x++) {
                if (Math.abs(y[row * width + x] - background) <= DIFFERENCE) continue;
                count++;
                if (box == null) box = new Rect(x, row, x + 1, row + 1);
                else box.union(x, row, x + 1, row + 1);
            }
        }
        return count * 100 < area.width() * area.height() ? null : box;
    }

    static float mean(int[] y, int width, Rect r) {
        long sum = 0;
        for (int row = r.top; row < r.bottom; row++) for (int x = r.left; x < r.right; x++) sum += y[row * width + x];
        return sum / (float) Math.max(1, r.width() * r.height());
    }

    /** The spread of brightness in r (its standard deviation): 0 on a plain area, high where there is detail. */
    static float contrast(int[] y, int width, Rect r) {
        float mean = mean(y, width, r);
        double sum = 0;
        for (int row = r.top; row < r.bottom; row++) {
            for (int x = r.left; x < r.right; x++) sum += (y[row * width + x] - mean) * (y[row * width + x] - mean);
        }
        return (float) Math.sqrt(sum / Math.max(1, r.width() * r.height()));
    }

    /** The part r of an NV21 frame as a bitmap (full-range BT.601, as camera frames are). */
    static Bitmap crop(byte[] nv21, int width, int height, Rect r) {
        int[] argb = new int[r.width() * r.height()];
        for (int row = r.top; row < r.bottom; row++) {
            for (int x = r.left; x < r.right; x++) {
                int y = nv21[row * width + x] & 0xff;
                int uv = width * height + (row / 2) * width + (x / 2) * 2;
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int red = clamp(y + 1.402f * v);
                int green = clamp(y - 0.344f * u - 0.714f * v);
                int blue = clamp(y + 1.772f * u);
                argb[(row - r.top) * r.width() + x - r.left] = 0xff000000 | (red << 16) | (green << 8) | blue;
            }
        }
        return Bitmap.createBitmap(argb, r.width(), r.height(), Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /** How alike two subjects are (1 the same), from their 16×16 grids of mean brightness. */
    static float likeness(int[] a, int aWidth, Rect aBox, int[] b, int bWidth, Rect bBox) {
        float[] ga = grid(a, aWidth, aBox);
        float[] gb = grid(b, bWidth, bBox);
        float diff = 0;
        for (int i = 0; i < ga.length; i++) diff += Math.abs(ga[i] - gb[i]);
        return 1 - diff / ga.length / 255f;
    }

    private static float[] grid(int[] y, int width, Rect box) {
        float[] grid = new float[256];
        for (int gy = 0; gy < 16; gy++) {
            for (int gx = 0; gx < 16; gx++) {
                Rect cell = new Rect(box.left + gx * box.width() / 16, box.top + gy * box.height() / 16,
                        box.left + Math.max(gx * box.width() / 16 + 1, (gx + 1) * box.width() / 16),
                        box.top + Math.max(gy * box.height() / 16 + 1, (gy + 1) * box.height() / 16));
                grid[gy * 16 + gx] = mean(y, width, cell);
            }
        }
        return grid;
    }
}
