/*
 * Robolectric tests of publishing to the square. A show goes from SquareShowActivity through
 * ShowPublishActivity. A second show's photo upload is made to fail by stopping the server. A 爆料
 * tip goes from ActivityMoveDiscloseList through MoveAddBaseActivity, with the agreement, a
 * hotline call, a category and a camera picture, and then appears in the tip list and the 互动
 * column. Validation is walked in order: each tap of R.id.other is followed by the toast for the
 * first missing input, and the test fills one more input before the next tap.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.fragmentMove.FragmentMoveDisclose;
import com.evvovo.picCompress.LGImgCompressorService;
import com.evvovo.responbean.GetInteractColumnlistRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Publish a show (我秀), and send a news tip (爆料) with text and a picture. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends ApiTestBase {

    @Test
    public void publishAShow() throws Exception {
        login("1");
        SquareShowActivity feed = start(SquareShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SquareShowActivity.class));
        // R.id.other is the action button in both screens: on the feed it opens the publisher, on
        // the publisher it submits.
        feed.findViewById(R.id.other).performClick();
        ShowPublishActivity publish = start(ShowPublishActivity.class, shadowOf(feed).getNextStartedActivity());
        publish.findViewById(R.id.other).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        type(publish, R.id.mContent, "今天的晚霞");
        publish.findViewById(R.id.other).performClick();
        // Publishing completes later, so the test waits until the publisher is finishing before
        // looking for the text in the feed.
        idleUntil(publish::isFinishing);
        assertShows(feed, "今天的晚霞");
    }

    /** A show's photo that can't be uploaded ends the progress and says so. */
    @Test
    public void aShowPhotoThatFailsToUploadIsTold() throws Exception {
        login("1");
        SquareShowActivity feed = start(SquareShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), SquareShowActivity.class));
        feed.findViewById(R.id.other).performClick();
        ShowPublishActivity publish = start(ShowPublishActivity.class, shadowOf(feed).getNextStartedActivity());
        RecyclerView photos = publish.findViewById(R.id.recycler_view);
        View add = photos.getChildAt(0);
        // A DOWN then an UP, 5 px inside the first child, goes through the recycler's own touch
        // handling like a finger tap. MotionEvent.obtain takes down time, event time, action, x, y
        // and meta state.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            photos.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, add.getX() + 5, add.getY() + 5, 0));
        }
        // The dialog's photo choice launches an activity for a result; the test answers it with a
        // one-path list under SELECTED_PHOTOS.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        File picture = File.createTempFile("show", ".png");
        // Only the first four bytes of the PNG signature are written: the file exists at the path,
        // but it is not a full image.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));

        type(publish, R.id.mContent, "今天的晚霞");
        server.stop(); // the network is gone
        publish.findViewById(R.id.other).performClick();
        // The newest dialog right after submitting is the progress dialog; it is kept so it can be
        // checked as dismissed later.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Robolectric does not run started services by itself. Building the compressor from the
        // captured intent and calling startCommand (flags 0, start id 1) runs it, and its upload
        // then meets the stopped server.
        Robolectric.buildService(LGImgCompressorService.class, shadowOf(publish).getNextStartedService()).create().startCommand(0, 1);
        // Once the failure toast is seen, the progress must be gone and the publisher must still
        // be open.
        idleUntil(() -> "上传失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void sendATipWithAPicture() throws Exception {
        login("1");
        ActivityMoveDiscloseList tips = start(ActivityMoveDiscloseList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMoveDiscloseList.class));
        assertShows(tips, "请如实爆料。");
        tips.findViewById(R.id.img_btn).performClick();
        MoveAddBaseActivity tip = start(MoveAddBaseActivity.class, shadowOf(tips).getNextStartedActivity());
        assertTrue(tip.findViewById(R.id.mclueClass).isShown() && tip.findViewById(R.id.agreementLayout).isShown());
        tip.findViewById(R.id.agreement).performClick();
        AgreementActivity agreement = start(AgreementActivity.class, shadowOf(tip).getNextStartedActivity());
        agreement.findViewById(R.id.back).performClick();
        assertTrue(agreement.isFinishing());
        // the hotline dialed is the one shown
        String hotline = ((TextView) tip.findViewById(R.id.tel)).getText().toString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // CALL_PHONE was granted just before, and the confirm dialog's positive button starts the
        // call; the started intent is read after settle().
        tip.findViewById(R.id.tel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("tel:" + hotline.substring(hotline.indexOf(':') + 1), shadowOf(tip).getNextStartedActivity().getDataString());

        type(tip, R.id.mUserName, "小林");
        type(tip, R.id.mPhoneNum, "13800000001");
        type(tip, R.id.mContentTitle, "井盖丢了");
        tip.findViewById(R.id.other).performClick();
        // Content is still empty, yet the agreement toast comes first, so the agreement is checked
        // before the content.
        assertEquals("请同意并阅读《报料协议》", ShadowToast.getTextOfLatestToast());
        tip.<CheckBox>findViewById(R.id.checkbox).setChecked(true);
        // Submitting the category dialog as it opens selects 交通, the category later shown on the
        // tip's row.
        tip.findViewById(R.id.mclueClass).performClick();
        assertDialogShows("交通");
        ShadowDialog.getLatestDialog().findViewById(R.id.sumbit).performClick();
        tip.findViewById(R.id.other).performClick();
        // With the agreement ticked, the next refusal is the empty content.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // CAMERA is granted before the picture button. The photo choice starts an activity for a
        // result, which is answered with a file Uri of a small PNG-headed file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tip.findViewById(R.id.mPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        File picture = File.createTempFile("tip", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(tip).receiveResult(shadowOf(tip).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        GridView pictures = tip.findViewById(R.id.mylistView);
        // The picture is added later, so the test waits until the grid's adapter holds 2 entries.
        idleUntil(() -> pictures.getAdapter().getCount() == 2);

        type(tip, R.id.mContent, "解放路口的井盖不见了");
        tip.findViewById(R.id.other).performClick();
        idleUntil(tip::isFinishing);

        // A new list screen is opened to see the tip as listed: its row must show the img view and
        // the category text 交通.
        ActivityMoveDiscloseList again = start(ActivityMoveDiscloseList.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMoveDiscloseList.class));
        assertEquals(View.VISIBLE, rowWith(again, "井盖丢了").findViewById(R.id.img).getVisibility());
        assertEquals("交通", ((TextView) rowWith(again, "井盖丢了").findViewById(R.id.type)).getText().toString());
        FragmentMoveDisclose column = new FragmentMoveDisclose(); // the 互动 tab's 爆料 column
        // An empty GetInteractColumnlistRsp is enough to set up the column; show() hosts the
        // fragment, and its window's decor view is searched for the tip's title.
        column.setInteractColumnListBean(new GetInteractColumnlistRsp());
        assertShows(show(column).getWindow().getDecorView(), "井盖丢了");
    }
}
