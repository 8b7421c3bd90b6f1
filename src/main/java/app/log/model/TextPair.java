/*
 * Snapshots two builders as Strings, so later appends don't change title or content.
 */
package app.log.model;

public class TextPair {
    /**
     * title
     */
    public String title;
    /**
     * content
     */
    public String content;

    public TextPair(StringBuilder text1, StringBuilder text2) {
        this.title = text1.toString();
        this.content = text2.toString();
    }
}
