/*
 * Checks the settings screen and the panel's own entries, mostly without a login. Choices made on
 * screens opened for a result are carried back through pick, and a fresh SettingActivity shows
 * they were kept; the push switch is checked the same way. The cache test rebuilds Glide so its
 * photo cache folder belongs to this test, writes a file there and clears it from the panel. The
 * same test dials the hotline and reads the about text. Feedback needs no login but refuses empty
 * content.
 */
package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

/** The settings and the panel's own entries: text size, voice, push, cache, about, hotline, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestBase {

    /** Opens the screen the click starts for a result, lets act() close it, and hands its result back. */
    private static <T extends Activity> void pick(Activity from, int entry, Class<T> type, java.util.function.Consumer<T> act) {
        from.findViewById(entry).performClick();
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        T screen = start(type, request.intent);
        act.accept(screen);
        // The opened screen must close itself in act; otherwise no result would be ready to hand
        // back.
        assertTrue(screen.isFinishing());
        // Delivers the closed screen's result code and intent to the caller, as the system would
        // on return.
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void textSizeVoiceAndPushAreKept() throws Exception {
        // A stored voice name is shown as it is when settings open, while the size label starts at
        // 中.
        SPUtil.put(App.getInstance(), "voicerName", "粤语");
        MineFragment panel = panel();
        SettingActivity setting = fromPanel(panel, R.id.setting, SettingActivity.class);
        assertEquals("中", label(setting, R.id.size));
        assertEquals("粤语", label(setting, R.id.voice));

        pick(setting, R.id.textSize, TextSizeActivity.class, sizes -> {
            ListView list = (ListView) sizes.findViewById(R.id.list);
            // The first row is the largest size, 特大, which the app then reports as 22.
            list.performItemClick(null, 0, 0);
        });
        assertEquals("特大", label(setting, R.id.size));
        assertEquals(22, App.getInstance().getSize());

        // Confirming the voice list without a choice selects 普通话男 and stores voicer xiaoyu.
        pick(setting, R.id.voiceLanguage, PickVoiceActivity.class, voices -> voices.findViewById(R.id.sure).performClick());
        assertEquals("普通话男", label(setting, R.id.voice));
        assertEquals("xiaoyu", SPUtil.get(setting, "voicer", ""));

        CheckBox push = (CheckBox) setting.findViewById(R.id.checkBox);
        // Push starts on. One click turns it off, and a new settings screen reads it back along
        // with the size and voice.
        assertTrue(push.isChecked());
        push.performClick();
        SettingActivity again = fromPanel(panel, R.id.setting, SettingActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.checkBox)).isChecked());
        assertEquals("特大", label(again, R.id.size));
        assertEquals("普通话男", label(again, R.id.voice));
    }

    @Test
    public void thePanelClearsTheCacheAndDialsTheHotlineAndAboutShowsTheText() throws Exception {
        login();
        MineFragment panel = panel();
        Activity main = panel.getActivity();
        // Glide and its disk cache are one each per JVM, made with an earlier test's folder: made again here.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        File cached = new File(Glide.getPhotoCacheDir(main), "picture.0");
        // 2 << 20 is 2,097,152 bytes (2 MiB), so there is a size to fall from before the label
        // reads 0M.
        Files.write(cached.toPath(), new byte[2 << 20]);
        main.findViewById(R.id.cacheLayout).performClick();
        // String.valueOf turns a missing toast into text instead of null, and trim drops spacing
        // around the message.
        waitFor(() -> "清理完毕".equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()));
        assertEquals("0M", label(main, R.id.cacheSize));
        assertFalse(cached.exists()); // the pictures on disk are cleared too

        // The hotline entry is clicked again on each try until a dialog shows.
        waitFor(() -> {
            main.findViewById(R.id.lianxi).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("拨打0571-88888888", ((TextView) call.findViewById(R.id.phone)).getText().toString());
        call.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dash is dropped from the dialed number: 0571-88888888 becomes tel:057188888888.
        assertEquals("tel:057188888888", dial.getDataString());

        SettingActivity setting = fromPanel(panel, R.id.setting, SettingActivity.class);
        AboutActivity about = open(setting, setting.findViewById(R.id.about), AboutActivity.class);
        // The about title and text come from the server, hence the wait.
        waitFor(() -> "关于我们".equals(label(about, R.id.aboutorguidetitle)));
        assertEquals("本地新闻客户端。", label(about, R.id.aboutorguidetext));
    }

    @Test
    public void feedbackIsSentEvenByAGuestButAnEmptyTextIsRefused() throws Exception {
        // No login: a guest's feedback is still sent.
        SettingActivity setting = fromPanel(panel(), R.id.setting, SettingActivity.class);
        FeedBackActivity feedback = open(setting, setting.findViewById(R.id.yijian), FeedBackActivity.class);
        type(feedback, R.id.mail, "lin@example.com");
        // An address alone is refused; the content field is required.
        feedback.findViewById(R.id.send).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.content, "字号能再大一点吗");
        feedback.findViewById(R.id.send).performClick();
        waitFor(feedback::isFinishing);
    }
}
