/*
 * Returns its argument unchanged, including null, as a pass-through helper.
 */
package app.idverify;

public class StringUtil {

    public static String identity(String content) {
        return content;
    }

}
