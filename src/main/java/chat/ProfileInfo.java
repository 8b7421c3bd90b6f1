package chat;

import java.util.List;

/** The counsellor's chat details for one client, with the quick operations offered in the chat. */
public class ProfileInfo {
    public List<QuickOperation> quickOperations;

    /** A quick-operation chip: its text, and its type (which sets its colours). */
    public static class QuickOperation {
        public String text;
        public int type;

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }
    }
}
