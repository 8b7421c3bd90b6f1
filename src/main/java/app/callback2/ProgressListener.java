/*
 * Single-method callback receiving an integer progress value from its caller.
 */
package app.callback2;

// 进度回调
public interface ProgressListener {
    void onProgress(int progress);
}
