/*
 * Parameterless success signal; ChatModule.checkFriend takes one.
 */
package app.chat3;

public interface SuccessCallback {
    void onSuccess();
}
