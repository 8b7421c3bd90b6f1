/*
 * Holds one string constant and defines no behavior.
 */
package app.face;

public class KeyHolder {
    public static final String LICENSE_KEY = "****0908********";

    public KeyHolder() {
        super();
    }
}
