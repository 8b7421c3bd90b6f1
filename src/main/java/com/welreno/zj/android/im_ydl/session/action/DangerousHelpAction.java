/*
 * Opens an in-app H5 crisis-process page for the current chat with no login check. The session
 * account and the logged-in user's doctor id are passed as query parameters.
 */
package com.welreno.zj.android.im_ydl.session.action;

import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.utils.UserHelper;

import api.ApiClient;

public class DangerousHelpAction extends BaseAction {
    @Override
    public void onClick() {
        String actorId = getAccount();
        String doctorId = UserHelper.getInstance().getUserInfo2().getUserInfo().getDoctorId();
        // Values are appended as they are; account "abc" and doctor id "12" give H5_BASE_URL +
        // "new/crisis/process?sessionId=abc&doctorId=12".
        String url = ApiClient.H5_BASE_URL + "new/crisis/process?sessionId=" + actorId + "&doctorId=" + doctorId;
        NewH5Activity.start(getActivity(), new H5Params(url));
    }

    public DangerousHelpAction() {
        super(R.drawable.chatbar_colormore_dangerous, R.string.input_panel_dangerous_help);
    }
}
