package app.common3;

/** The count of unread chat messages when a chat opens, shown beside its back button. */
public class ConfigStore {
    public static int unreadNum;
}
