/*
 * Opens a live event's room from the news tab's live column and checks it against the local API
 * server: the host's updates, the chat, the host-only post button, the paging of updates, the push
 * socket's retry and a viewer's flower and talk. dataFile() edits the sample so one user is a host
 * and a second event has an empty chat. Most tests open the room through the inherited
 * NewsTestBase helpers and wait on the main looper, because replies come from other threads. Tests
 * that set the JVM's SOCKS properties clear them and call SocketClient.destroy in finally.
 * ServerTestBase's tear-down clears only the HTTP proxy properties.
 */
package com.evvovo.activityNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityMove.ActivityMoveAddBase_;
import com.evvovo.fragment.FragmentNews;
import com.evvovo.fragmentNews.FragmentLiveDiscuss;
import com.evvovo.mine.LoginActivity;
import com.evvovo.news.NewsFragment;
import com.evvovo.news.NewsTestBase;
import com.evvovo.requestbean.BeanGetLiveSpeak;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.LiveSpeakList;
import com.evvovo.socket.SocketClient;
import com.evvovo.square.HudongFragment;
import com.evvovo.square.LiveDetailsActivity;
import com.nmbb.oplayer.ui.player.PlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** A live event of the news tab's live column (the older tab's, and the room of the current one). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LiveRoomTest extends NewsTestBase {

    /** The sample data with 老王 (13800000002) as a live event's host, and a second event where nobody has talked. */
    @Override
    protected String dataFile() throws Exception {
        // The edits change the parsed sample before sampleWith writes it to a temporary file, so
        // every test here starts the server from the changed copy.
        return sampleWith(data -> {
            data.getJSONArray("users").getJSONObject(1).put("isMastersGuest", 1);
            // Copying the first event through a JSON string round trip gives the second event
            // every field of the first without sharing any objects, so later changes to quiet
            // leave the first event as it was.
            JSONObject quiet = JSON.parseObject(data.getJSONArray("lives").getJSONObject(0).toJSONString());
            // putAll overwrites only the listed keys and keeps the rest of the copy, so the new
            // event differs from the first only in these ids and names.
            quiet.putAll(JSON.parseObject("{liveid:2,LiveID:2,title:'夏季果品展销',LiveName:'夏季果品展销',livename:'夏季果品展销'}"));
            data.getJSONArray("lives").add(quiet);
        });
    }

    /**
     * The default is the sample's first event, whose updates and chat rows the tests below look
     * for.
     */
    private ActivityLiveContent_ openLiveEvent() throws Exception {
        return openLiveEvent("春季农产品展销");
    }

    /** The news tab's live column, then the event of that name from it. */
    private ActivityLiveContent_ openLiveEvent(String name) throws Exception {
        // The channel tabs come from a server reply, so the test waits for 直播 to be shown before
        // clicking it.
        AppCompatActivity main = host(new FragmentNews());
        View tabs = main.findViewById(R.id.channelLayout);
        waitFor(() -> withText(tabs, "直播") != null);
        clickText(tabs, "直播");
        // The whole decor view is searched rather than the tabs, because the event list appears in
        // the page below them.
        waitFor(() -> withText(main.getWindow().getDecorView(), name) != null);
        // The start time must appear in the list as a bare clock time, 10:20.
        assertNotNull("the start time as the list shows it", withText(main.getWindow().getDecorView(), "10:20"));
        clickText(main.getWindow().getDecorView(), name);
        return follow(main, ActivityLiveContent_.class);
    }

    /**
     * Unlike withText, which stops at the first match, this walks the whole tree and adds one for
     * every TextView whose text equals text. For a view that is not a group, the loop condition is
     * false at once, so the result is 0 or 1.
     */
    private static int count(View root, String text) {
        int n = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += count(((ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }

    @Test
    public void theHostsUpdatesAndTheChatShowAndAGuestTalks() throws Exception {
        ActivityLiveContent_ room = openLiveEvent();
        View page = room.findViewById(R.id.pager);
        waitFor(() -> withText(page, "展销会现在开始") != null);

        // text2 switches the pager to the chat page, where the sample's question appears.
        room.findViewById(R.id.text2).performClick();
        waitFor(() -> withText(page, "草莓多少钱一斤？") != null);
        room.findViewById(R.id.ll_talk).performClick();
        Dialog talk = ShadowDialog.getLatestDialog();
        talk.findViewById(R.id.submit).performClick();
        // settle gives any request time to run and close the dialog even though nothing visible is
        // awaited, so a dialog that is still showing means nothing was sent.
        settle();
        assertTrue("an empty talk is not sent", talk.isShowing());
        ((EditText) talk.findViewById(R.id.comment)).setText("草莓甜吗");
        talk.findViewById(R.id.submit).performClick();
        waitFor(() -> withText(page, "草莓甜吗") != null);
        assertEquals("2", ((TextView) room.findViewById(R.id.comments)).getText().toString());
    }

    /** A chat where nobody has talked keeps saying so when it loads again (a sent talk reloads it); a closed chat lets a late reply go. */
    @Test
    public void aQuietChatKeepsItsNoteWhenItReloads() throws Exception {
        // The second event from dataFile has no chat rows, so its chat shows the empty note.
        ActivityLiveContent_ room = openLiveEvent("夏季果品展销");
        View page = room.findViewById(R.id.pager);
        room.findViewById(R.id.text2).performClick();
        waitFor(() -> withText(page, "暂无评论，快来说两句") != null);
        // The broadcast makes the chat load again. settle and the wait for an empty queue make
        // sure that reload's reply has been handled before the note is checked, so the check
        // cannot pass on the view from before the reload.
        room.sendBroadcast(new Intent("4"));
        settle();
        waitFor(() -> requestsUnderWay() == 0);
        assertNotNull(withText(page, "暂无评论，快来说两句"));

        // a reload whose reply comes after the chat has closed is let go
        room.sendBroadcast(new Intent("4"));
        // runOneTask handles only the broadcast, so the reload's request is queued but its reply
        // has not yet been delivered when the chat is removed.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue("the chat asks again", requestsUnderWay() > 0);
        // Each FragmentLiveDiscuss is removed with commitNow, so the chat is gone before its reply
        // comes back.
        for (Fragment chat : room.getSupportFragmentManager().getFragments()) {
            if (chat instanceof FragmentLiveDiscuss) room.getSupportFragmentManager().beginTransaction().remove(chat).commitNow();
        }
        // The test passes only if the late reply reaches the removed chat without throwing.
        // Waiting here lets that reply arrive inside this test rather than during the next test's
        // set-up.
        waitFor(() -> requestsUnderWay() == 0);
        settle();
    }

    @Test
    public void onlyAHostSeesThePostButtonAndItsUpdateShowsInTheRoom() throws Exception {
        // The account from login() is expected to lack host rights, so the post button must be
        // gone for it.
        login();
        assertEquals(View.GONE, openLiveEvent().findViewById(R.id.img_btn).getVisibility());

        // The user signs in again through the login screen with the host's number from dataFile.
        // The screen finishing marks the server's login reply.
        App.getInstance().logout();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phoneNum, "13800000002");
        type(login, R.id.password, "654321");
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
        ActivityLiveContent_ room = openLiveEvent();
        assertEquals(View.VISIBLE, room.findViewById(R.id.img_btn).getVisibility());
        // The post button opens the composer. Its other button sends the update, and the composer
        // finishing marks the server's reply.
        room.findViewById(R.id.img_btn).performClick();
        ActivityMoveAddBase_ composer = follow(room, ActivityMoveAddBase_.class);
        ((EditText) composer.findViewById(R.id.mContent)).setText("第二位展商上台");
        composer.findViewById(R.id.other).performClick();
        waitFor(composer::isFinishing);

        // A fresh room is opened, so the update must come back from the server rather than from
        // the first room's views.
        ActivityLiveContent_ again = openLiveEvent();
        waitFor(() -> withText(again.findViewById(R.id.pager), "第二位展商上台") != null);
    }

    @Test
    public void theHostsNextPageRepeatsNoUpdateShown() throws Exception {
        // The request is built by hand as the older room builds it after its last shown row. The
        // event has no updates after that time, so the page must come back empty.
        BeanGetLiveSpeak next = new BeanGetLiveSpeak(); // as the older room asks for more, after its last row
        next.liveid = 1;
        next.pageSize = 10;
        next.lastspeaktime = "2024-05-01 10:20:30";
        AtomicReference<BaseBean<LiveSpeakList>> page = new AtomicReference<>();
        // The parsed reply is handed to page::set; waitFor keeps idling the main looper until it
        // arrives.
        App.getInstance().requestJsonData(next, page::set, null);
        waitFor(() -> page.get() != null);
        assertEquals(0, page.get().data.size());
    }

    /** A push server that can't be reached is tried again after a pause, and no more once the room has left. */
    @Test
    public void anUnreachablePushServerIsTriedAgainAfterAPause() throws Exception {
        // The listener accepts each connection and closes it at once, so every connection attempt
        // from SocketClient counts as one try and fails.
        AtomicInteger tries = new AtomicInteger();
        try (ServerSocket refusing = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                while (true) {
                    try (Socket client = refusing.accept()) { // closed before any answer
                        tries.incrementAndGet();
                    } catch (IOException closed) {
                        // Leaving the try-with-resources closes the server socket, which makes
                        // accept throw and ends this thread.
                        return;
                    }
                }
            }).start();
            // The JVM's SOCKS settings send the push socket's connection to the listener, which
            // closes it.
            System.setProperty("socksProxyHost", "127.0.0.1");
            System.setProperty("socksProxyPort", String.valueOf(refusing.getLocalPort()));
            // SocketClient tries to connect in the background, and waitFor polls the counter while
            // it does.
            SocketClient.init(App.getInstance(), "1", 4, "0");
            waitFor(() -> tries.get() > 0);
            // A full second later there is still only one try, so the retry waits longer than
            // that.
            Thread.sleep(1000);
            assertEquals(1, tries.get());
            SocketClient.destroy(true); // the room is left before the next try
            // Five more seconds pass without a new try, so destroy cancelled the pending retry.
            Thread.sleep(5000);
            assertEquals(1, tries.get());
        } finally {
            // These must be cleared here because the shared tear-down clears only the HTTP proxy
            // properties.
            System.clearProperty("socksProxyHost");
            System.clearProperty("socksProxyPort");
        }
    }

    @Test
    public void aSignedInViewerSendsAFlowerAndTalksFromTheNewsTabsLiveColumn() throws Exception {
        // The room's push socket reaches the stand-in through the JVM's SOCKS settings.
        System.setProperty("socksProxyHost", "127.0.0.1");
        System.setProperty("socksProxyPort", String.valueOf(server.port()));
        // Android creates the room's player service when the room binds to it.
        shadowOf(App.getInstance()).setComponentNameAndServiceForBindService(new ComponentName(App.getInstance(),
                PlayerService.class), Robolectric.setupService(PlayerService.class).onBind(null));
        // Everything after the global settings runs inside try, so the socket and SOCKS settings
        // are undone even when an assertion fails.
        try {
            login();
            // This is the current NewsTab, not the older FragmentNews used by openLiveEvent. Its
            // live column is read through pageView at index 5.
            NewsFragment tab = new NewsFragment();
            AppCompatActivity main = host(tab);
            View tabs = main.findViewById(R.id.tabLayout);
            waitFor(() -> withText(tabs, "直播") != null);
            clickText(tabs, "直播");
            // The page can be null until the tab has been shown, so the wait checks for that
            // before searching it.
            waitFor(() -> pageView(tab, 5) != null && withText(pageView(tab, 5), "春季农产品展销") != null);
            clickText(pageView(tab, 5), "春季农产品展销");
            LiveDetailsActivity room = follow(main, LiveDetailsActivity.class);
            TextView flowers = (TextView) room.findViewById(R.id.txt_flowerNumber);
            // The server's flower count must first show 3. Sending a flower must bring it down to
            // 2 and leave the button enabled beforehand.
            waitFor(() -> "3".equals(flowers.getText().toString()));
            assertTrue(room.findViewById(R.id.layout_flower).isEnabled());
            room.findViewById(R.id.layout_flower).performClick();
            waitFor(() -> "2".equals(flowers.getText().toString()));

            // a talk in the chat (互动): the chat reloads, each row once, with its time as shown
            room.findViewById(R.id.talk).performClick();
            Dialog talk = ShadowDialog.getLatestDialog();
            ((EditText) talk.findViewById(R.id.comment)).setText("草莓甜吗");
            talk.findViewById(R.id.submit).performClick();
            // The HudongFragment's view is looked up once; the same view is searched again after
            // the reload.
            View chat = room.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HudongFragment).findFirst().get().getView();
            waitFor(() -> !talk.isShowing());
            // idleFor moves the main looper's clock ahead by a second, so the delayed reload runs
            // without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the chat reloads half a second later
            waitFor(() -> withText(chat, "草莓甜吗") != null);
            // The chat is measured and laid out tall enough to hold every row, so the list binds
            // all of them and a row repeated by the reload would be counted.
            chat.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); // room for every row
            chat.layout(0, 0, 720, 8000);
            // Exactly one copy of the sample question means the reload replaced the rows instead
            // of appending to them.
            assertEquals(1, count(chat, "草莓多少钱一斤？"));
            assertNotNull(withText(chat, "05/01 11:20"));
        } finally {
            // destroy stops the push socket this room opened, so it cannot keep retrying into
            // later tests.
            SocketClient.destroy(true);
            System.clearProperty("socksProxyHost");
            System.clearProperty("socksProxyPort");
        }
    }
}
