// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): what a share carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String url;
    private String title;
    private String description;
    private UMImage thumb;

    /** The link (or the picture's URL) that is shared. */
    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
