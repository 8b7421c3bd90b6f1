/*
 * Holds one update entry. version and uid are filled from UpdateChecker and UserHelper each time
 * an instance is created, so both must be ready first. whiteRoll, notification and floatingWindow
 * start null.
 */
package app.model;

import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.utils.UpdateChecker;
import com.welreno.zj.android.utils.UserHelper;

public class UpdateField {
    public String version = UpdateChecker.getInstance().getVersionName(MyApplication.getInstance());
    public String uid = UserHelper.getInstance().getUserInfo2().getUid();
    public String whiteRoll;
    public String notification;
    public String floatingWindow;

}
