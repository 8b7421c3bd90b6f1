/*
 * Holds one public ShareDataH5 reference, which is null until a caller assigns it.
 */
package app.model;

import com.welreno.zj.android.h5.ShareDataH5;

public class ShareHolder {
    public ShareDataH5 shareData;
}
