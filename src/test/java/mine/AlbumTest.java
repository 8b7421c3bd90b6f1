/*
 * Walks from the home's mine tab into the album and checks it against the seeded photos. The three
 * tabs must carry per-state counts (2 passed, 1 pending, 1 failed), and the first tab must list
 * two photos. The test then enters selection, selects the first photo and deletes it through the
 * confirm dialog. Afterwards the backend list, the adapter and the first tab's count must all
 * reflect one photo fewer.
 */
package mine;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.album.view.AlbumActivity;
import com.welreno.zj.android.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.*;
import static mine.MineDriver.mine;

/** The album opened from the mine tab lists the photos per audit state; a deleted one is gone. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void album_listsPerAuditState_andDeletesASelectedPhoto() throws Exception {
        login();
        ((MyApplication) app()).initThirdPartySdks();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs can be clicked only once the pager has its adapter.
        assertTrue(waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        clickText(home, "我的");
        assertTrue(waitUntil(() -> withText(home.getWindow().getDecorView(), "我的相册") != null, 10000));
        clickText(home, "我的相册");
        AlbumActivity album = next(AlbumActivity.class, 2000);

        TabLayout tabs = album.findViewById(R.id.tb_album);
        assertTrue("the tabs carry the counts", waitUntil(() -> "审核通过 2".equals(String.valueOf(tabs.getTabAt(0).getText())), 10000));
        assertEquals("审核中 1", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("审核失败 1", String.valueOf(tabs.getTabAt(2).getText()));
        RecyclerView list = album.findViewById(R.id.albumRv);
        // Counts the adapter's data rather than the laid-out rows, and waits for the adapter
        // itself, which is set only after loading.
        assertTrue(waitUntil(() -> list.getAdapter() != null && photos(list) == 2, 5000));

        // The right title-bar text switches the list into selection; the wait gives both rows time
        // to lay out, and its result is not asserted.
        album.findViewById(R.id.tv_right_text).performClick();
        waitUntil(() -> list.getChildCount() == 2, 2000);
        // The first row is expected to be photo 501, the id checked below.
        list.getChildAt(0).performClick();
        album.findViewById(R.id.btnDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.obtenia.trtc.R.id.confirm_btn).performClick();

        // stored is the backend's list for UID, read again on each poll, so the predicate sees the
        // deletion once it happens.
        List<JsonObject> stored = mine().albums.get(UID);
        assertTrue("the backend no longer has photo 501", waitUntil(() ->
                stored.stream().noneMatch(m -> m.get("id").getAsInt() == 501), 5000));
        assertTrue(waitUntil(() -> photos(list) == 1, 5000));
        assertTrue(waitUntil(() -> "审核通过 1".equals(String.valueOf(tabs.getTabAt(0).getText())), 5000));
        // Photos remain after the delete, and the add button is still expected to be hidden.
        assertFalse(stored.isEmpty());
        View add = album.findViewById(R.id.fabAddAlbum);
        assertEquals(View.GONE, add.getVisibility());
    }

    /**
     * The cast assumes the list uses a BaseQuickAdapter; its data size includes rows that are not
     * on screen.
     */
    private static int photos(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
