/*
 * Pairs an alert text with an int canTalk value through plain getters and setters; canTalk reads 0
 * until set.
 */
package app.model;

public class ChatPermission {

    private String alert;
    private int canTalk;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public int getCanTalk() {
        return canTalk;
    }

    public void setCanTalk(int canTalk) {
        this.canTalk = canTalk;
    }
}
