/*
 * Hands the message to ToastUtils2's global toast and adds nothing.
 */
package app.util3;

public class ToastHelper {
    public static void showToastGlobal(String message) {
        ToastUtils2.showToastGlobal(message);
    }
}
