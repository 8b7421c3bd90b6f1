/*
 * Drives an H5 page's JavaScript bridge with share commands and checks what the app's share UI
 * does in response. Each test opens the same expert-card page through H5Driver and sends a JSON
 * payload over the bridge under a command name. Where a dialog opens, it is found by its "share"
 * fragment tag and its items are clicked. Results are read from the newest entry of
 * ShareAction.SHARED, the latest toast, and the number of .jpg files in BitmapSaver's storage
 * directory. The not-installed case works through the umeng.notInstalled system property, which
 * the test sets and then clears in a finally block.
 */
package h5;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.welreno.zj.android.R;
import com.welreno.zj.android.dialog.YDLShareDialog;
import com.welreno.zj.android.h5.JavascriptHandler;
import com.welreno.zj.android.h5.NewH5Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.util3.BitmapSaver;
import start.AppDriver;

import static h5.H5Driver.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An H5 page's share menu shows its targets, saves the poster, shares to WeChat as a mini-program card; a platform not installed fails. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareMenu_savesThePoster_sharesToWeChat_qqNotInstalledFails() throws Exception {
        // The page URL is built on the backend's base URL, so the H5 page's requests reach the
        // test backend.
        FragmentActivity page = (FragmentActivity) H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "ex-card/index?uid=10001");
        JavascriptHandler bridge = H5Driver.bridge(page);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 ARGB bitmap compressed to PNG gives a small real image. NO_WRAP keeps the Base64
        // text on one line, so it can sit inside the JSON string literal.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // This payload carries the image as bare Base64 with no data: prefix, unlike the
        // data-error test below, so the menu's save-picture item has a picture to save.
        String menu = "{\"share\":{\"title\":\"林老师的主页\",\"share_url\":\"https://h5.app.example/experts/20001\"},\"imageBase64\":\""
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}";

        send(bridge, "openShareMenu", menu);
        View menuView = shownMenu(page).getView();
        // All five targets must be shown at once: two on the WEIXIN side, two on the QQ side, and
        // the save-picture item.
        for (int id : new int[]{R.id.ll_wechat_friend, R.id.ll_wechat_circle_of_friends, R.id.ll_qq_friend, R.id.ll_qq_zone, R.id.tv_save_pic}) {
            assertTrue(menuView.findViewById(id).isShown());
        }
        // The .jpg count is taken before the click, so exactly one new file must be written
        // whatever earlier tests left in the directory.
        int before = saved();
        menuView.findViewById(R.id.tv_save_pic).performClick();
        assertEquals(before + 1, saved());
        // The toast is polled for up to 2000 ms rather than read at once, since the save may
        // report back later.
        assertTrue(AppDriver.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 2000));

        // The second payload adds minProgramPath and minProgramId and carries no image. With these
        // fields the WEIXIN share must go out as a UMMin mini-program card.
        String card = "{\"share\":{\"title\":\"林老师的主页\",\"share_url\":\"https://h5.app.example/experts/20001\","
                + "\"minProgramPath\":\"pages/expert/index?id=20001\",\"minProgramId\":\"gh_expert\"}}";
        send(bridge, "openShareMenu", card);
        YDLShareDialog shareMenu = shownMenu(page);
        shareMenu.getView().findViewById(R.id.ll_wechat_friend).performClick();
        // isAdded turning false shows that the dialog fragment was removed after the share.
        assertTrue("a shared page closes the menu", AppDriver.waitUntil(() -> !shareMenu.isAdded(), 2000));
        // The newest recorded share is the last element of SHARED.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertTrue("WeChat gets the page as a mini-program card", shared.getMedia() instanceof UMMin);
        assertEquals("林老师的主页", shared.getMedia().getTitle());
        assertEquals("https://h5.app.example/experts/20001", shared.getMedia().toUrl());

        // Marks QQ as not installed. Clearing it in finally keeps the property from reaching later
        // tests, even when an assertion here fails, since system properties live for the whole
        // JVM.
        System.setProperty("umeng.notInstalled", "QQ");
        try {
            send(bridge, "openShareMenu", card);
            shownMenu(page).getView().findViewById(R.id.ll_qq_friend).performClick();
            assertTrue(AppDriver.waitUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()), 2000));
            // The newest recorded share is still the WEIXIN one, so the failed QQ attempt added
            // nothing to SHARED.
            assertEquals(shared, ShareAction.SHARED.get(ShareAction.SHARED.size() - 1));
        } finally {
            System.clearProperty("umeng.notInstalled");
        }
    }

    @Test
    public void shareImage_givenAsADataUri_showsTheDataErrorInsteadOfCrashing() throws Exception {
        FragmentActivity page = (FragmentActivity) H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "ex-card/index?uid=10001");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Here imageBase64 starts with a data:image/png;base64, prefix instead of bare Base64. The
        // app must answer with its data-error toast rather than throw.
        send(H5Driver.bridge(page), "share", "{\"share\":{\"type\":\"image\"},\"imageBase64\":\"data:image/png;base64,"
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        assertTrue(AppDriver.waitUntil(() -> "数据异常，请重试".equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    @Test
    public void shareCommand_sharesTheContentText_overTheDescription() throws Exception {
        FragmentActivity page = (FragmentActivity) H5Driver.h5Page(H5Driver.workbench(), AppDriver.backend().baseUrl() + "ex-card/index?uid=10001");
        // The payload has both desc and content. The final assertion requires the shared
        // description to come from content.
        send(H5Driver.bridge(page), "action_share", "{\"share\":{\"title\":\"林老师的主页\",\"desc\":\"心理咨询师\","
                + "\"content\":\"擅长情绪压力与睡眠改善\",\"share_url\":\"https://h5.app.example/experts/20001\"}}");
        NewH5Fragment h5 = null;
        // If more than one NewH5Fragment is attached, the last one in the manager's list is used.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewH5Fragment) h5 = (NewH5Fragment) f;
        }
        // The right-hand text of the fragment's title bar is what opens the share dialog for
        // action_share.
        h5.mTitleBar.findViewById(R.id.tv_right_text).performClick();
        // A one-element array lets the lambda store the dialog it finds, since a lambda may only
        // capture effectively final locals.
        DialogFragment[] menu = new DialogFragment[1];
        assertTrue(AppDriver.waitUntil(() -> (menu[0] = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("share")) != null
                && menu[0].getView() != null, 2000));
        menu[0].getView().findViewById(R.id.ll_weixin).performClick();
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("擅长情绪压力与睡眠改善", shared.getMedia().getDescription());
    }

    /**
     * Polls for up to 2000 ms until a fragment tagged "share" exists and has a view, then returns
     * it. The cast assumes that fragment is a YDLShareDialog, and the test fails if none appears
     * in time.
     */
    private static YDLShareDialog shownMenu(FragmentActivity page) {
        YDLShareDialog[] menu = new YDLShareDialog[1];
        assertTrue(AppDriver.waitUntil(() -> (menu[0] = (YDLShareDialog) page.getSupportFragmentManager().findFragmentByTag("share")) != null
                && menu[0].getView() != null, 2000));
        return menu[0];
    }

    /**
     * Counts the .jpg files in the saver's directory. It returns 0 when listFiles gives null, for
     * example when the directory does not exist yet.
     */
    private static int saved() {
        File[] files = new File(BitmapSaver.getStorageDir()).listFiles((d, n) -> n.endsWith(".jpg"));
        return files == null ? 0 : files.length;
    }
}
