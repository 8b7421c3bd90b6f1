/*
 * Shared static state for instant-messaging screens: a mode flag, recent messages, a session list
 * and keyword entries. findKeywordEntry reads mode and keywordEntries together, so both must be
 * set before a lookup matches anything.
 */
package app.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImMessageHelper {
    /**
     * Only mode 1 enables keyword lookup in findKeywordEntry; every other value makes it return
     * null.
     */
    public static int mode = 0;
    public static IMMessage[] recentMessages;
    /**
     * setSessions replaces this list reference and does not copy the caller's list.
     */
    public static List<Session> sessions = new ArrayList<Session>();
    public static List<KeywordEntry> keywordEntries = new ArrayList<KeywordEntry>();
    public static HashMap<String, KeywordEntry> entryMap = new HashMap<String, KeywordEntry>();


    public static class Session {
        public String text;
        public int index;

        public Session(String text, int index) {
            this.text = text;
            this.index = index;
        }

        public String getText() {
            return text;
        }

        public int getIndex() {
            return index;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    public static void setSessions(List<Session> sessions) {
        ImMessageHelper.sessions = sessions;
    }

    public static class KeywordEntry {
        public String keyword;
        public String title;
        public String extra;

        public KeywordEntry(String keyword, String title, String extra) {
            this.keyword = keyword;
            this.title = title;
            this.extra = extra;
        }
    }

    /**
     * Returns the entry whose keyword occurs earliest in text, or null when text is null, mode is
     * not 1 or nothing matches. For example, with text "abc hello" and entries "hello" then "abc",
     * "hello" is found at 4 and "abc" at 0, so "abc" is returned.
     */
    public static KeywordEntry findKeywordEntry(String text) {
        if (text == null) {
            return null;
        }
        if (mode == 1 && keywordEntries != null) {
            int specialIndex = -1;
            int specialPos = -1;
            for (int i = 0; i < keywordEntries.size(); i++) {
                int pos = text.indexOf(keywordEntries.get(i).keyword);
                if (pos != -1) {
                    // The strict comparison keeps the earlier list entry when two keywords start
                    // at the same position.
                    if (specialPos == -1 || specialPos > pos) {
                        specialIndex = i;
                        specialPos = pos;
                    }
                }
            }
            if (specialIndex != -1) {
                return keywordEntries.get(specialIndex);
            }
        }
        return null;
    }
}
