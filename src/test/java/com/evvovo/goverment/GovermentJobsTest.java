/*
 * Walks the government section's jobs against the local server, starting each from the screen that
 * reaches it: the officials, the hall and institutions with subscribing, a self-media account, an
 * article with its picture and comments, a link inside an article, and a question sent through its
 * pickers and then followed in the user's own list. Tests sign in first when the job needs a user.
 * Pickers are run as separate screens whose results are handed back by hand.
 */
package com.evvovo.goverment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.evvovo.R;
import com.evvovo.news.NewsWebImageActivity;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The government jobs, each from where the program reaches it. */
@RunWith(RobolectricTestRunner.class)
public class GovermentJobsTest extends GovTestBase {

    @Test
    public void browseOfficialsHallAndInstitutionsThenSubscribe() throws Exception {
        login();
        // the 政务 tab's screen, hosted as the tab host hosts it
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its first request is already sent when the
        // wait for 李市长 starts.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentGoverment2()).commitNow();
        waitForText(main, "李市长");
        // with the network gone, a pull to refresh of the officials ends instead of spinning on
        View list = find(main.getWindow().getDecorView(), "李市长");
        while (!(list instanceof XRecyclerView)) list = (View) list.getParent();
        // The loop above climbs from the official's text to the first XRecyclerView ancestor, the
        // officials list.
        XRecyclerView officials = (XRecyclerView) list;
        // With the server stopped the refresh request fails, and the header must then leave its
        // 正在刷新... text instead of staying there.
        server.stop();
        officials.setRefreshing(true);
        waitFor(() -> withText(officials, "正在刷新...") == null);
        // The server restarts on the same port, so the proxy port that ServerTestBase set still
        // points at it.
        server.start(server.port(), dataFile());
        click(main, "政事堂");
        waitForText(main, "公交站台何时修好");
        waitForText(main, "市交通局发布通知");
        // Institutions are reached by category: 机构, then 公共服务, then the centre's row.
        click(main, "机构");
        click(main, "公共服务");
        click(main, "市民服务中心");

        ActivityInstituDetails details = next(ActivityInstituDetails.class);
        // Each click waits for the button's new text before the next click, so every toggle acts
        // after the server accepted the one before.
        waitForText(details, "订阅量： 30");
        click(details, "+订阅");
        waitForText(details, "-退订");
        click(details, "-退订");
        waitForText(details, "+订阅");
    }

    @Test
    public void subscribeToSelfMediaAccount() throws Exception {
        login();
        // The account is built by hand and passed as the Bean extra, so the screen starts without
        // a list screen before it.
        GetInstitutionsListRsp media = new GetInstitutionsListRsp();
        media.ayid = 2;
        media.ayname = "城市之声";
        media.icon = "http://img.example/media2.png";
        media.notes = "城市之声简介";
        ActivityInfoList account = start(ActivityInfoList.class,
                new Intent().putExtra("Bean", media).putExtra("ismediaself", 3));
        waitForText(account, "城市之声简介");
        click(account, "订阅");
        waitForText(account, "退订");
        click(account, "退订");
        waitForText(account, "订阅");
    }

    @Test
    public void readArticleViewPictureAndComment() throws Exception {
        login();
        // infoid 1 is the sample article titled 市交通局发布通知.
        ActivityInfo info = start(ActivityInfo.class, new Intent().putExtra("infoid", 1));
        waitForText(info, "市交通局发布通知");

        // The object registered as imagelistner is called directly, as the page's script would
        // call it on a picture tap. It must start NewsWebImageActivity with the tapped URL as
        // IMGURL.
        WebView web = (WebView) info.findViewById(R.id.web);
        ((ActivityInfo.JavascriptInterfaces) shadowOf(web).getJavascriptInterface("imagelistner"))
                .openImage("http://img.example/1.png", new String[] {"http://img.example/1.png"});
        Intent picture = opened(NewsWebImageActivity.class);
        assertEquals("http://img.example/1.png", picture.getStringExtra(NewsWebImageActivity.IMGURL));

        // The comment count reads 0 before any comment, and tapping it opens the comment list.
        click(info, "0");
        ActivityInstituComment comments = next(ActivityInstituComment.class);
        waitForText(comments, "感谢通知");
        click(comments, "写评论…");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with nothing typed must keep the dialog open; settle gives any request time
        // to close it first.
        dialog.findViewById(R.id.submit).performClick();
        settle(comments);
        assertTrue("an empty comment is refused", dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.comment)).setText("很有帮助");
        dialog.findViewById(R.id.submit).performClick();
        waitForText(comments, "很有帮助");
        assertFalse(dialog.isShowing());
        // Back on the article, the count must read 1 once the new comment is stored.
        waitForText(info, "1");
    }

    @Test
    public void aLinkInASelfMediaArticleLoadsWithoutThePictureBridge() throws Exception {
        ActivityInfodetail article = start(ActivityInfodetail.class, new Intent().putExtra("infoid", 1));
        WebView web = (WebView) article.findViewById(R.id.web);
        // The picture bridge is present while the article's own page is shown.
        assertNotNull(shadowOf(web).getJavascriptInterface("imagelistner"));
        String link = "http://www.portal.example/notice.html";
        // The WebViewClient is called as WebView would call it for a tapped link. The client must
        // load the link itself and remove the bridge.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("imagelistner"));
    }

    @Test
    public void askDepartmentThenFollowTheAnswer() throws Exception {
        login();
        // Each refused call taps submit with the next field still missing and expects the toast
        // for that field. The order of the steps therefore follows the order in which the screen
        // checks its fields.
        ActivityQuestion ask = start(ActivityQuestion.class, new Intent());
        refused(ask, "请输入标题");
        type(ask, R.id.qTitle, "路灯不亮");
        refused(ask, "请选择领域");
        pick(ask, R.id.qInstiton, ActivityFieldlist.class, "教育");
        refused(ask, "请选择分类");
        pick(ask, R.id.qClass, ActivityInstituClass.class, "投诉");
        refused(ask, "请选择部门");
        pick(ask, R.id.qDepartment, ActivityAllInstitu2.class, "市教育局");
        refused(ask, "请输入内容");
        type(ask, R.id.qContent, "学校门口路灯不亮");
        refused(ask, "请输入姓名");
        type(ask, R.id.qName, "小林");
        refused(ask, "请输入联系号码");
        type(ask, R.id.qTel, "13800000001");
        // The complete form is sent, and the loop polls up to 300 rounds until the screen finishes
        // after the server's reply.
        ask.findViewById(R.id.submit).performClick();
        for (int i = 0; i < 300 && !ask.isFinishing(); i++) {
            settle(ask);
            Thread.sleep(20);
        }
        assertTrue(ask.isFinishing());

        // The user's own list shows the new question, with its field and class joined as 教育·投诉,
        // beside the sample question whose details are opened.
        ActivityAnswer mine = start(ActivityAnswer.class, new Intent());
        waitForText(mine, "路灯不亮");
        waitForText(mine, "教育·投诉");
        click(mine, "公交站台何时修好");
        ActivityRequestDetails question = next(ActivityRequestDetails.class);
        waitForText(question, "办理部门：市交通局");
        waitForText(question, "已安排处理");
        waitForText(question, "同样关心这个问题");
    }

    /**
     * The toast is read right after the click, so the refusal must come from the screen's own
     * checks and not from a server reply.
     */
    private static void refused(Activity ask, String message) {
        ask.findViewById(R.id.submit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Opens a picker for result, taps the choice and hands the picker's result back. */
    private static void pick(Activity ask, int field, Class<? extends Activity> picker, String choice)
            throws Exception {
        // Clicking the field must start the picker for a result. The recorded intent carries
        // whatever extras the picker starts with.
        ask.findViewById(field).performClick();
        ShadowActivity.IntentForResult request = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        // The picker is built from that intent and set up, and the choice is waited for until its
        // list has loaded.
        Activity screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        View row = waitForText(screen, choice);
        // In the department picker the choice is made through the isorder view of the row, found
        // by climbing from the text to the view with id layout. Other pickers choose on a click of
        // the text.
        if (picker == ActivityAllInstitu2.class) {
            while (row.getId() != R.id.layout) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.isorder).performClick();
        } else {
            click(screen, choice);
        }
        // The picker must have finished; its result code and intent go back to the asking screen
        // as Android would deliver them on return.
        assertTrue(screen.isFinishing());
        shadowOf(ask).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
