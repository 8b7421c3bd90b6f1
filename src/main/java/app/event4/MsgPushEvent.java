/*
 * Holds the string fields of a pushed message, all null until assigned; toString lists every field
 * except extra.
 */
package app.event4;

public class MsgPushEvent {
    public String toUid;
    public String headUrl;
    public String content;
    public String name;
    public String extra;

    @Override
    public String toString() {
        return "MsgPushEvent{" +
                "toUid='" + toUid + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", content='" + content + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
