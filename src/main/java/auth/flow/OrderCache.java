/*
 * Holds one process-wide cache of either a customer bitmap or a linked order id. The instance is
 * created lazily by the setter overloads of getInstance, and recyle drops it.
 */
package auth.flow;

import android.graphics.Bitmap;

public class OrderCache {
    public static OrderCache instance;
    private Bitmap customerBitmap;
    private String linkOrderid;

    private OrderCache() {

    }

    public static OrderCache getInstance() {
        // Returns null until one of the other getInstance overloads has created the instance, and
        // again after recyle.
        return instance;
    }

    public static Boolean isNull() {
        // True when there is no instance or both fields are null.
        if (instance == null || (instance.getCustomerBitmap() == null && instance.getLinkOrderid() == null)) {
            return true;
        } else {
            return false;
        }
    }


    public static void recyle() {
        if (instance != null) {
            instance.setLinkOrderid(null);
            Bitmap bitmap = instance.getCustomerBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is recycled here, so a bitmap obtained from this cache must not be
                // drawn after recyle.
                bitmap.recycle();
            }

            instance.setLinkOrderid(null);
            instance = null;
        }
    }

    public static OrderCache getInstance(Bitmap bitmap) {
        if (instance == null) {
            instance = new OrderCache();
        }
        // Replaces any stored bitmap without recycling it and clears the linked order id.
        instance.setCustomerBitmap(bitmap);
        instance.setLinkOrderid(null);
        return instance;
    }

    public static OrderCache getInstance(String linkOrderid) {
        if (instance == null) {
            instance = new OrderCache();
        }
        // For example, getInstance(bitmap) followed by getInstance("42") leaves only the id, and
        // isNull() stays false.
        instance.setCustomerBitmap(null);
        instance.setLinkOrderid(linkOrderid);
        return instance;
    }

    public Bitmap getCustomerBitmap() {
        return customerBitmap;
    }

    public String getLinkOrderid() {
        return linkOrderid;
    }

    public void setCustomerBitmap(Bitmap bitmap) {
        this.customerBitmap = bitmap;
    }

    public void setLinkOrderid(String linkOrderid) {
        this.linkOrderid = linkOrderid;
    }
}
