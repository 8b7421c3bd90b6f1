/*
 * Single-method callback that receives an XlAssessmentInfoBean, as used by
 * ChatModule.fetchAssessment.
 */
package app.chat3;

import com.jalvitra.im_base.bean.XlAssessmentInfoBean;

public interface AssessmentCallback {
    void onResult(XlAssessmentInfoBean bean);
}
