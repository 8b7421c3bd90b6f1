/*
 * Mutable holder for an account's uid and avatar URL; both fields start null and are set through
 * setters or directly.
 */
package app.event4;

public class AccountInfoEvent {
    public String uid;
    public String avatarUrl;

    public String getUid() {
        return uid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
