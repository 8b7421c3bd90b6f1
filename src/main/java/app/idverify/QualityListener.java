/*
 * Callback contract for a quality and liveness check: error, quality and liveness results, loading
 * state, and start.
 */
package app.idverify;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QualityResponse;

public interface QualityListener {

  void onError(BaseResponse bean);

  void onQualityResult(QualityResponse bean);

  void onLivenessResult(BaseResponse bean);

  void setLoading(boolean loading);

  public void onStart();
}
