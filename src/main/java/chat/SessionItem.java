package chat;

/** A label of the client's risk assessment, shown as an entry of the chat title bar. */
public class SessionItem {
    public String title;

    public SessionItem(String title) {
        this.title = title;
    }
}
