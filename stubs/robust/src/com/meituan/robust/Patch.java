// Stand-in for Meituan Robust hot-fix (not served; rewrites the app's bytecode at build time): a patch's description.
package com.meituan.robust;

public class Patch {
    private String name;
    private String md5;
    private String url;
    private String appHash;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppHash() {
        return appHash;
    }

    public void setAppHash(String appHash) {
        this.appHash = appHash;
    }

    /**
     * Returns the path exactly as it was set. Robust's own Patch appends ".jar" here.
     */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Returns the path exactly as it was set. Robust's own Patch appends "_temp.jar" here.
     */
    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getPatchesInfoImplClassFullName() {
        return patchesInfoImplClassFullName;
    }

    public void setPatchesInfoImplClassFullName(String name) {
        patchesInfoImplClassFullName = name;
    }
}
