/*
 * Checks that a guest, with no login call made, is sent to the login screen instead of subscribing
 * to an institution or asking a question. The institution bean carries only an id and a name.
 */
package com.evvovo.goverment;

import android.content.Intent;

import com.evvovo.mine.LoginActivity;
import com.evvovo.responbean.GetInstitutionsListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the government jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GovermentRulesTest extends GovTestBase {

    @Test
    public void guestIsSentToLoginInsteadOfSubscribing() throws Exception {
        GetInstitutionsListRsp agency = new GetInstitutionsListRsp();
        agency.ayid = 1;
        agency.ayname = "市交通局";
        ActivityInstituDetails details = start(ActivityInstituDetails.class, new Intent().putExtra("Bean", agency));
        click(details, "+订阅");
        opened(LoginActivity.class);
        // After the redirect, the label still offers subscribing.
        waitForText(details, "+订阅");

        ActivityAnswer mine = start(ActivityAnswer.class, new Intent());
        waitForText(mine, "暂无数据");
        click(mine, "我要提问");
        opened(LoginActivity.class);
    }
}
