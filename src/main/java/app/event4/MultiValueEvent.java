/*
 * Bundles an optional flag, a code and a message, and each constructor fills in only some of them.
 */
package app.event4;

public class MultiValueEvent {
    public Boolean flag;
    public int code;
    public String message;

    /**
     * Fields that a constructor leaves unset keep their defaults: flag stays null rather than
     * false, code stays 0 and message stays null.
     */
    public MultiValueEvent(String message, Boolean isTeam) {
        this.message = message;
        this.flag = isTeam;
    }

    public MultiValueEvent(String message) {
        this.message = message;
    }

    public MultiValueEvent(int code) {
        this.code = code;
    }

    public Boolean getFlag() {
        return flag;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
