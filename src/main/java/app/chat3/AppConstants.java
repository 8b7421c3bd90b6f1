/*
 * Holds one shared string constant, TYPE_ID, set to "17".
 */
package app.chat3;

public class AppConstants {

    public final static String TYPE_ID = "17";
}
