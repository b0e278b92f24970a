/*
 * Exercises the logged-in profile, reached from the panel's login entry through
 * UserDynamicActivity and its edit button. The first test changes the nickname, sex and avatar and
 * checks each on the profile page; it then logs in afresh to read what the server stored. The
 * second sets the user's points before opening the level page and checks its progress and texts.
 * It then logs out and checks the panel's label. The last test runs UserActivity through its whole
 * lifecycle and checks that no receiver for its action stays registered.
 */
package com.evvovo.mine;

import static com.evvovo.Shown.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.responbean.SetMemberLoginRsp;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The profile, opened from the panel's header and my page's 编辑: avatar, nickname, sex, level, logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {

    /**
     * When logged in, the panel's login entry opens UserDynamicActivity rather than a login
     * screen; its editMessage button leads to the profile.
     */
    private static UserActivity profile(MineFragment panel) {
        UserDynamicActivity mine = fromPanel(panel, R.id.login, UserDynamicActivity.class);
        return open(mine, mine.findViewById(R.id.editMessage), UserActivity.class);
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theNicknameSexAndAvatarChangeOnTheServerAndOnThePage() throws Exception {
        login();
        UserActivity user = profile(panel());
        onScreen(user, R.id.layoutHead, R.id.layoutUsername, R.id.username, R.id.layoutSex, R.id.sex,
                R.id.layoutLevel, R.id.layoutPhone, R.id.phoneNum, R.id.layoutPwd, R.id.layoutidcard);

        UpdateLockeActivity nickname = open(user, user.findViewById(R.id.layoutUsername), UpdateLockeActivity.class);
        // Saving an empty nickname is refused with a toast, and the screen stays open.
        nickname.findViewById(R.id.other).performClick();
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.itemLabel, "林林");
        nickname.findViewById(R.id.other).performClick();
        waitFor(nickname::isFinishing);
        // The profile page shows the new name once the nickname screen finishes, without being
        // reopened.
        assertEquals("林林", label(user, R.id.username));

        UpdateUsersexActivity sex = open(user, user.findViewById(R.id.layoutSex), UpdateUsersexActivity.class);
        // Confirming without a change is refused, so a different choice has to be checked first.
        sex.findViewById(R.id.sure).performClick();
        assertEquals("请修改性别", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) sex.findViewById(R.id.item2)).check(R.id.female);
        sex.findViewById(R.id.sure).performClick();
        waitFor(sex::isFinishing);
        assertEquals("女", label(user, R.id.sex));

        // Granted so that the avatar entry can open the picker.
        shadowOf(App.getInstance()).grantPermissions("android.permission.CAMERA");
        // 完成 with nothing picked comes back as a cancel: the avatar stays.
        user.findViewById(R.id.layoutHead).performClick();
        Intent none = shadowOf(user).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picking = start(PhotoPickerActivity.class, none);
        withText(picking.getWindow().getDecorView(), "完成(0/1)").performClick();
        // Hands the picker's own result back. With nothing picked, the avatar keeps the address it
        // had at login.
        shadowOf(user).receiveResult(none, shadowOf(picking).getResultCode(), shadowOf(picking).getResultIntent());
        assertEquals("http://127.0.0.1/img/head1.png", App.getInstance().getLoginUser().headimg);

        user.findViewById(R.id.layoutHead).performClick();
        Intent picker = shadowOf(user).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Sends back an OK result listing one three-byte file under SELECTED_PHOTOS, as the picker
        // would after a choice. The uploaded avatar's new address contains /files/.
        shadowOf(user).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        waitFor(() -> App.getInstance().getLoginUser().headimg.contains("/files/"));

        // A fresh login reads what the server stored.
        SetMemberLoginRsp stored = loginReply("13800000001", "123456").data.get(0);
        assertEquals("林林", stored.locke);
        // Female is stored as 0.
        assertEquals(0, stored.sex);
        assertEquals(App.getInstance().getLoginUser().headimg, stored.headimg);
    }

    @Test
    public void theLevelPageShowsTheProgressAndTheRulesAndLogoutEndsTheSession() throws Exception {
        login();
        SetMemberLoginRsp me = App.getInstance().getLoginUser();
        // 50 is where 300 points sit between 100 and 500: (300 - 100) * 100 / (500 - 100) = 50.
        // The page then shows LV2 now and LV3 next.
        me.interal = 300;
        me.minintegral = 100;
        me.maxintegral = 500;
        // The points are written back through updateUser before the panel and profile are built,
        // so both read the new values.
        App.getInstance().updateUser(me);
        MineFragment panel = panel();
        UserActivity user = profile(panel);

        UserLevelActivity level = open(user, user.findViewById(R.id.layoutLevel), UserLevelActivity.class);
        assertEquals("LV2", label(level, R.id.nowLevel));
        assertEquals("LV3", label(level, R.id.nextLevel));
        assertEquals(50, ((ProgressBar) level.findViewById(R.id.progressBar)).getProgress());
        // The rule texts arrive from the server, hence the wait; the WebView is given the level
        // table as data.
        waitFor(() -> "等级越高特权越多。".equals(label(level, R.id.different)));
        assertEquals("积分越多等级越高。", label(level, R.id.memberupgrade));
        onScreen(level, R.id.nowLevel, R.id.nextLevel, R.id.progressBar, R.id.memberupgrade);
        assertTrue(shadowOf((WebView) level.findViewById(R.id.integrallevel)).getLastLoadDataWithBaseURL().data
                .contains("LV1 0-100"));

        View logout = user.findViewById(R.id.logout);
        // Scrolls the logout button into view before onScreen checks it.
        logout.requestRectangleOnScreen(new Rect(0, 0, logout.getWidth(), logout.getHeight()), true);
        onScreen(user, R.id.logout);
        logout.performClick();
        assertFalse(App.getInstance().isLogin());
        assertTrue(user.isFinishing());
        // The panel is resumed by hand so that it relabels itself after the logout.
        panel.onResume();
        assertEquals("立即登录", label(panel.getActivity(), R.id.user));
    }

    @Test
    public void aClosedProfileLetsGoOfItsReceiver() throws Exception {
        login();
        // Creates, pauses, stops and destroys the profile; a receiver still matching
        // UserActivity.ACTION afterwards fails the test.
        Robolectric.buildActivity(UserActivity.class).setup().pause().stop().destroy();
        assertFalse(shadowOf(App.getInstance()).hasReceiverForIntent(new Intent(UserActivity.ACTION)));
    }
}
