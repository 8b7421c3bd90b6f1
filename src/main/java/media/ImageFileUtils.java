package media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.welreno.nimbase.common.util.storage.StorageType;
import com.welreno.nimbase.common.util.storage.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util3.AppContext;

/** Image files the pickers hand over: re-encoded for upload and announced to the media store. */
public class ImageFileUtils {
    /**
     * Writes the image again, as JPEG for "image/jpeg" (PNG otherwise), to a new temp file and
     * returns it; null when the source can't be decoded or written.
     */
    public static File convertImageFile(File source, String mimeType) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) return null;
        boolean jpeg = "image/jpeg".equals(mimeType);
        File out = new File(StorageUtils.getWritePath(System.currentTimeMillis() + (jpeg ? ".jpg" : ".png"), StorageType.TYPE_TEMP));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, os);
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    public static void refreshMediaStore(File file) {
        AppContext.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
