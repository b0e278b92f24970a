/*
 * Checks both share dialogs through ShareAction, whose static lastShare records the last share and
 * whose outcome, set by setOutcome, decides how the share ends. The first test shares a show to
 * WEIXIN with a RESULT outcome and expects the success toast and the 分享 +1 dialog. The second
 * shares a tip to QQ with a CANCEL outcome and expects the cancel toast. clearShares resets both
 * static fields after each test.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evvovo.R;
import com.evvovo.activityMove.ActivityMoveDiscloseContent_;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 分享: a show goes to the share service with its title and link; a finished share is counted and its gold shown. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ApiTestBase {

    /**
     * The outcome and the last share are static, so they are reset after every test to keep them
     * out of the next one.
     */
    @After
    public void clearShares() {
        ShareAction.setOutcome(null);
        ShareAction.lastShare = null;
    }

    @Test
    public void aShowIsSharedWithItsTitleAndLinkAndTheShareIsCounted() throws Exception {
        // The share asks for the phone state first: the app declares it, so that a user can grant it.
        Application app = RuntimeEnvironment.getApplication();
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).contains(Manifest.permission.READ_PHONE_STATE));
        // Granting the permission lets the share go ahead without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // RESULT makes the share report success, which drives the toast and the dialog checked at
        // the end.
        ShareAction.setOutcome(ShareAction.Outcome.RESULT);
        login("1");
        SquareShowActivity feed = start(SquareShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SquareShowActivity.class));
        clickText(feed, "#我的周末# 天气真好");
        ShowDetailActivity show = start(ShowDetailActivity.class, shadowOf(feed).getNextStartedActivity());
        assertShows(show, "#我的周末# 天气真好");

        show.findViewById(R.id.other).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        // lastShare holds what the wechat button passed on: the platform, a title naming the
        // show's author, and the show's share link carrying id 2.
        ShareAction shared = ShareAction.lastShare;
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals("分享 “ 老王 ” 的我秀", shared.title);
        assertEquals("http://wap.news.example/interact/share.aspx?id=2", shared.targetUrl);
        // The success toast comes after the share result, so the test waits for it before checking
        // the 分享 +1 dialog.
        idleUntil(() -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        assertDialogShows("分享 +1");
    }

    @Test
    public void aTipGoesThroughTheOlderShareSheetAndACancelIsTold() throws Exception {
        // CANCEL makes the share report a cancel, which must give the 取消分享 toast.
        ShareAction.setOutcome(ShareAction.Outcome.CANCEL);
        // The tip screen is built through its generated intent builder and opened for source id 1.
        Intent intent = new ActivityMoveDiscloseContent_.IntentBuilder_(RuntimeEnvironment.getApplication()).get().putExtra("sourid", 1);
        ActivityMoveDiscloseContent_ tip = start(ActivityMoveDiscloseContent_.class, intent);
        assertShows(tip, "路口红绿灯故障");

        tip.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qq).performClick();
        ShareAction shared = ShareAction.lastShare;
        assertEquals(SHARE_MEDIA.QQ, shared.platform);
        assertEquals("路口红绿灯故障", shared.title);
        // The tip's share link is a fixed page naming the app's package, not a link carrying the
        // tip's id.
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.wxlh", shared.targetUrl);
        idleUntil(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
    }
}
