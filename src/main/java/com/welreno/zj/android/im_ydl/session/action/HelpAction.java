/*
 * Opens the help page in the in-app H5 screen when tapped, with no login or permission checks. The
 * address is read from UrlConfig at click time, not when the action is built.
 */
package com.welreno.zj.android.im_ydl.session.action;

import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;

import app.config2.UrlConfig;

public class HelpAction extends BaseAction {
    public HelpAction() {
        super(R.drawable.chatbar_colormore_help, R.string.input_panel_help);
    }

    @Override
    public void onClick() {

        NewH5Activity.start(getActivity(), new H5Params(UrlConfig.INSTANCE.getHelpUrl()));
    }
}
