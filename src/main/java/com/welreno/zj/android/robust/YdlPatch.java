/*
 * Gson model of one server patch entry, mapping the snake_case JSON keys to the MD5 and download
 * link fields.
 */
package com.welreno.zj.android.robust;

import com.google.gson.annotations.SerializedName;

public class YdlPatch {
    public String name;

    @SerializedName("patch_md5")
    public String patchMd5;

    @SerializedName("update_link")
    public String updateLink;
}
