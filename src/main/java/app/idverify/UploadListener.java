/*
 * Callbacks in start/result pairs for the liveness submission, image upload and audio upload
 * steps.
 */
package app.idverify;

import com.lorritor.module.BaseResponse;

public interface UploadListener {
    void onLivenessStart();

    void onLivenessResult(BaseResponse result);

    void onImageStart();

    void onImageResult(BaseResponse result);

    void onAudioStart();

    void onAudioResult(BaseResponse result);
}
