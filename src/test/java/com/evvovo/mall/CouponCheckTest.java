/*
 * Tests coupon checking from the merchant side. The first test types an SN on the business coupon
 * screen: an empty SN is refused by a toast, a known one opens the check screen showing success,
 * and an unknown one ends in the network error toast. The second test goes through the verify
 * menu. There, a scanned code reaches the use screen with the key filled in, and on the typed path
 * the SN and then the password are required before the success page opens.
 */
package com.evvovo.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.activityFind.ActivityUseSuccess_;
import com.evvovo.activityFind.ActivityUseVerify_;
import com.evvovo.activityFind.ActivityVerifyConsumption_;
import com.evvovo.activityLife.ActivityQrCode_;
import com.evvovo.mine.BusinessCouponActivity;
import com.evvovo.mine.CheckCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** A merchant checks a customer's coupon: by its SN alone, or by SN (typed or scanned) and password. */
@RunWith(RobolectricTestRunner.class)
public class CouponCheckTest extends ShopTestBase {

    @Test
    public void aKnownSnIsCheckedAndAnUnknownOneIsRefused() throws Exception {
        login();
        BusinessCouponActivity verify = start(BusinessCouponActivity.class);
        verify.findViewById(R.id.sure).performClick();
        assertEquals("请输入SN码", ShadowToast.getTextOfLatestToast());

        // The sample data knows this SN, and the next screen is started from the recorded intent
        // so its success layout can be checked.
        type(verify, R.id.snCoupon, "88886666");
        verify.findViewById(R.id.sure).performClick();
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        CheckCouponActivity ok = start(CheckCouponActivity.class, shadowOf(verify).getNextStartedActivity());
        assertEquals(View.VISIBLE, ok.findViewById(R.id.successLayout).getVisibility());

        type(verify, R.id.snCoupon, "00000000");
        verify.findViewById(R.id.sure).performClick();
        // An unknown SN shows the same toast as a network failure.
        waitFor(() -> "网络错误，请重试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCouponScannedOrTypedInTheMerchantMenuWithItsPasswordOpensTheSuccessPage() throws Exception {
        login();
        ActivityVerifyConsumption_ menu = start(ActivityVerifyConsumption_.class);
        ActivityQrCode_ scanner = open(menu, menu.findViewById(R.id.qrcode), ActivityQrCode_.class);
        // onDecoded is called directly, as if the camera had read the code.
        scanner.<ZXingView>findViewById(R.id.zxing).onDecoded("88886666");
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        ActivityUseVerify_ scanned = start(ActivityUseVerify_.class, shadowOf(scanner).getNextStartedActivity());
        assertEquals("88886666", scanned.<TextView>findViewById(R.id.key).getText().toString());

        ActivityUseVerify_ use = open(menu, menu.findViewById(R.id.use), ActivityUseVerify_.class);
        // The checks run in field order: SN first, then password.
        use.findViewById(R.id.use).performClick();
        assertEquals("SN不能为空！", ShadowToast.getTextOfLatestToast());
        type(use, R.id.key, "88886666");
        use.findViewById(R.id.use).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        type(use, R.id.pass, "123456");
        use.findViewById(R.id.use).performClick();
        waitFor(() -> shadowOf(use).peekNextStartedActivity() != null);
        Intent next = shadowOf(use).getNextStartedActivity();
        assertEquals(ActivityUseSuccess_.class.getName(), next.getComponent().getClassName());
        ActivityUseSuccess_ success = start(ActivityUseSuccess_.class, next);
        assertEquals(View.VISIBLE, success.findViewById(R.id.successLayout).getVisibility());
    }
}
