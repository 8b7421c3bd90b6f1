/*
 * Holds a message string and an int update_status through plain getters and setters; update_status
 * reads 0 until set.
 */
package app.model;

public class UpdateResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    private int update_status;

}
