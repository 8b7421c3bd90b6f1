/*
 * Three-argument callback set through ChatModule.setSignCallback; its Boolean argument is boxed.
 */
package app.chat3;

public interface EventCallback {
    void onEvent(String toUserId, String signCallback, Boolean signType);
}
