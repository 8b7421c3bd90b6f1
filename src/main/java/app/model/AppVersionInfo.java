/*
 * Holds five string values for one app version entry: title, content, version text, an update flag
 * and an install link. Each is read and written only through its own getter and setter pair. No
 * value is checked or defaulted, so any field left unset reads as null.
 */
package app.model;

public class AppVersionInfo {
    private String title;
    private String content;
    private String ver;
    private String updateFlag;
    private String installLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getInstallLink() {
        return installLink;
    }

    public void setInstallLink(String installLink) {
        this.installLink = installLink;
    }
}
