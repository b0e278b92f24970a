/*
 * Robolectric tests of the 摇一摇 flow. dataFile is overridden so that every draw has winrate 1 and
 * the draw at index 1 has an empty detailimg list. One test walks from the shake list through a
 * shake, the draw's details, winners and sponsor, to the prize list, the redemption code and its
 * QR image. The other opens draw "2" directly and shares it to WeChat. Screens are chained by
 * passing each started intent, taken with next, to start.
 */
package com.evvovo.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvovo.R;
import com.evvovo.requestbean.PrizeQrCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** 摇一摇: shake for a prize, look at the draw, its winners and sponsor, then redeem the prize. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest extends ApiTestBase {

    /** The sample data with every draw sure to give a prize, and the second draw without pictures. */
    @Override
    protected String dataFile() throws Exception {
        // The lambda gets the sample data as a JSONObject to edit; a winrate of 1 on every draw
        // takes chance out of the win that the dialog asserts rely on.
        return sampleWith(data -> {
            for (Object draw : data.getJSONArray("draws")) {
                ((JSONObject) draw).put("winrate", 1);
            }
            // Index 1 is the second entry of draws; its detailimg becomes an empty array, so that
            // draw has no pictures.
            data.getJSONArray("draws").getJSONObject(1).put("detailimg", new JSONArray());
        });
    }

    /**
     * Pops the next started intent of from. Each call consumes one intent, so a second call for
     * the same tap returns the following intent or null.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void shakeWinSeeTheDrawAndRedeemThePrize() throws Exception {
        login("1");
        // The shake sound plays through the media player, which needs to know the sound's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Application app = RuntimeEnvironment.getApplication();
        ShakeListActivity list = start(ShakeListActivity.class, new Intent(app, ShakeListActivity.class));
        clickText(list, "五月摇一摇");

        ShakeActivity shake = start(ShakeActivity.class, next(list));
        // A click on the shake view starts a draw without any sensor input; the two dialog asserts
        // check the win text and the prize name.
        shake.findViewById(R.id.shake).performClick();
        assertDialogShows("恭喜您中奖了");
        assertDialogShows("电影票");

        shake.findViewById(R.id.drawawardlistImg).performClick();
        DrawDetailActivity draw = start(DrawDetailActivity.class, next(shake));
        assertShows(draw, "咖啡券");
        assertShows(draw, "城市影院");
        draw.findViewById(R.id.winner).performClick();
        assertShows(start(WinnerActivity.class, next(draw)), "小林");
        draw.findViewById(R.id.merchantdetails).performClick();
        assertShows(start(DrawShopDetailActivity.class, next(draw)), "解放路1号");

        shake.findViewById(R.id.other).performClick();
        PrizeActivity prizes = start(PrizeActivity.class, next(shake));
        assertShows(prizes, "领取地址：解放路1号");
        clickText(prizes, "电影票");
        PrizeContentActivity prize = start(PrizeContentActivity.class, next(prizes));
        assertShows(prize, "电影票");
        // The code text must be "消费码：" followed by exactly 8 digits. substring(4) drops those four
        // prefix characters, so "消费码：12345678" gives "12345678", the number checked on the QR
        // screen.
        String code = ((TextView) prize.findViewById(R.id.winnernumber)).getText().toString();
        assertTrue(code, code.matches("消费码：\\d{8}"));
        prize.findViewById(R.id.winnerqrcode).performClick();
        PrizeQrCodeActivity qr = start(PrizeQrCodeActivity.class, next(prize));
        assertShows(qr, code.substring(4));
        // The QR view's drawable is cast to BitmapDrawable. Its ARGB pixels are copied row by row,
        // with a stride of the image width, into the array ZXing reads.
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.winnercode)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // HybridBinarizer turns the luminance into black and white and QRCodeReader decodes it;
        // the decoded text must be the same 8 digits the prize screen showed.
        assertEquals(code.substring(4), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText()); // the code reads as the number
    }

    @Test
    public void aDrawWithoutPicturesIsShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted before the draw screen opens, so a permission check on the
        // way to sharing passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DrawDetailActivity draw = start(DrawDetailActivity.class, new Intent(app, DrawDetailActivity.class).putExtra(DrawDetailActivity.DRAWID, "2"));
        assertShows(draw, "咖啡券");
        draw.findViewById(R.id.other).performClick();
        // The share dialog's wechat button; ShareAction.lastShare keeps the last share, so its
        // title can be compared with the draw's name.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("端午有礼", ShareAction.lastShare.title);
    }
}
