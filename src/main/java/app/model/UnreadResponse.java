/*
 * Wraps one int is_unread value behind a getter and setter; it reads 0 until set.
 */
package app.model;

public class UnreadResponse {

    private int is_unread;

    public int getIs_unread() {
        return is_unread;
    }

    public void setIs_unread(int is_unread) {
        this.is_unread = is_unread;
    }
}
