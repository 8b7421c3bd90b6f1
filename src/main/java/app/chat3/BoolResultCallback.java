/*
 * Single-method callback reporting a boolean outcome; ChatModule.addListener accepts one.
 */
package app.chat3;

public interface BoolResultCallback {
    void onResult(boolean success);
}
