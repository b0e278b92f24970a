/*
 * These tests walk the family-account screens against the server, switching between sample users
 * with loginAs. Screens chain through recorded start requests: next waits for the request the
 * previous screen made, checks its class and launches it with that intent, so each screen reads
 * the extras the one before passed on. invitation sets up two tests: user 1, of family 1, invites
 * user 3, who then opens the invitation from the no-family screen. Family membership is read back
 * from the list screen's adapter through members.
 */
package com.evvovo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.Contant;
import com.evvovo.R;
import com.evvovo.responbean.GetHomerelationListRsp;
import com.evvovo.responbean.GetHomerelationroleListRsp;
import com.evvovo.responbean.SetMemberLoginRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The family account: create one, invite a member, accept or refuse an invitation, leave. */
@RunWith(RobolectricTestRunner.class)
public class FamilyAccountTest extends AccountTestBase {

    private static void loginAs(String userid, String account, int homeid) {
        // homeid 0 is used for a user without a family and 1 for a member of the sample family.
        // The head image path follows the userid.
        SetMemberLoginRsp user = new SetMemberLoginRsp();
        user.userid = userid;
        user.account = account;
        user.locke = "用户" + userid;
        user.homeid = homeid;
        user.headimg = "http://127.0.0.1/img/head" + userid + ".png";
        App.getInstance().setUser(user);
    }

    /** Confirms the open dialog (its "确定"). */
    private static void confirmDialog() {
        // assertNotNull fails clearly when no dialog has been shown, instead of throwing a
        // NullPointerException on findViewById.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.sure).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        // getNextStartedActivity removes the intent from the queue. The one-element array keeps it
        // once taken, and checking started[0] first stops a later poll from replacing it with
        // null.
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return start(expected, started[0]);
    }

    /** The accounts the family screen lists. */
    private static List<String> members(ActivityHomerelationList list) {
        List<String> accounts = new ArrayList<>();
        ListAdapter adapter = ((ListView) list.findViewById(R.id.myFamilyListView)).getAdapter();
        // The adapter null check covers the time before the list has loaded; members then returns
        // an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            accounts.add(((GetHomerelationListRsp) adapter.getItem(i)).account);
        }
        return accounts;
    }

    @Test
    public void aUserWithoutFamilyCreatesOneAndInvitesAMember() throws Exception {
        loginAs("3", "13800000003", 0);
        AcivityHomeAccountAdd add = start(AcivityHomeAccountAdd.class, new Intent(App.getInstance(), AcivityHomeAccountAdd.class));
        // Adding opens a dialog, and only its 确定 button goes on to create the family.
        add.findViewById(R.id.add).performClick();
        confirmDialog();
        ActivityHomerelationList list = next(add, ActivityHomerelationList.class);
        // A positive homeid on App's cached user shows that the new family was stored.
        assertTrue(App.getInstance().getLoginUser().homeid > 0);
        waitFor(() -> "家庭金币：0金币".contentEquals(((TextView) list.findViewById(R.id.itegral)).getText()));

        GetHomerelationroleListRsp role = new GetHomerelationroleListRsp();
        role.roleid = 3;
        role.rolename = "子女";
        // The invite screen is started directly, with the role and an empty list of current
        // members as extras under the names the screen reads.
        Intent invite = new Intent(list, ActivitySetHomerelationAdd.class);
        invite.putExtra("GetHomerelationroleListBean", role);
        invite.putExtra("arrayRelationlist", new ArrayList<GetHomerelationListRsp>());
        ActivitySetHomerelationAdd setAdd = start(ActivitySetHomerelationAdd.class, invite);
        type(setAdd, R.id.tel, "13800000009");
        setAdd.findViewById(R.id.addFamily).performClick();
        // An unknown number ends in the toast and starts no new screen.
        waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A known number goes through the confirm screen to the sent screen, which must show the
        // pending state.
        type(setAdd, R.id.tel, "13800000002");
        setAdd.findViewById(R.id.addFamily).performClick();
        ActivityConfirmHomerelation confirm = next(setAdd, ActivityConfirmHomerelation.class);
        confirm.findViewById(R.id.sureAddFamily).performClick();
        ActivityUpdateHomerelationAdd sent = next(confirm, ActivityUpdateHomerelationAdd.class);
        assertEquals("等待对方确认", ((TextView) sent.findViewById(R.id.state)).getText().toString());
    }

    /** User 3 invited into family 1 by its master, then opening the invitation from the family screen. */
    private ActivityHomerelationCheck invitation() throws Exception {
        loginAs("1", "13800000001", 1);
        GetHomerelationroleListRsp role = new GetHomerelationroleListRsp();
        role.roleid = 3;
        role.rolename = "子女";
        Intent invite = new Intent(App.getInstance(), ActivitySetHomerelationAdd.class);
        invite.putExtra("GetHomerelationroleListBean", role);
        invite.putExtra("arrayRelationlist", new ArrayList<GetHomerelationListRsp>());
        ActivitySetHomerelationAdd setAdd = start(ActivitySetHomerelationAdd.class, invite);
        type(setAdd, R.id.tel, "13800000003");
        setAdd.findViewById(R.id.addFamily).performClick();
        ActivityConfirmHomerelation confirm = next(setAdd, ActivityConfirmHomerelation.class);
        confirm.findViewById(R.id.sureAddFamily).performClick();
        next(confirm, ActivityUpdateHomerelationAdd.class);

        // Switching to user 3 with homeid 0 shows the add screen a user without a family sees. Its
        // message entry leads to the invitation.
        loginAs("3", "13800000003", 0);
        AcivityHomeAccountAdd add = start(AcivityHomeAccountAdd.class, new Intent(App.getInstance(), AcivityHomeAccountAdd.class));
        ActivityHomerelationCheck check = open(add, add.findViewById(R.id.messageLayout), ActivityHomerelationCheck.class);
        // The test waits for inviteLayout to be shown before returning the check screen.
        waitFor(() -> check.findViewById(R.id.inviteLayout).getVisibility() == View.VISIBLE);
        return check;
    }

    @Test
    public void anInvitedUserAcceptsAndSeesTheFamily() throws Exception {
        ActivityHomerelationCheck check = invitation();
        check.findViewById(R.id.addHome).performClick();
        ActivityHomerelationList list = next(check, ActivityHomerelationList.class);
        // Accepting must bring user 3's account into the family list, which loads asynchronously.
        waitFor(() -> members(list).contains("13800000003"));
    }

    @Test
    public void anInvitedUserRefuses() throws Exception {
        ActivityHomerelationCheck check = invitation();
        check.findViewById(R.id.refuseHome).performClick();
        confirmDialog();
        next(check, ActivityHomerelationRefuse.class);
    }

    @Test
    public void aMemberLeavesTheFamily() throws Exception {
        loginAs("2", "13800000002", 1);
        Intent intent = new Intent(App.getInstance(), ActivityHomerelationList.class);
        // The list is opened with the tags extra set to 1. As asserted below, member 2 then sees
        // quitFamily.
        intent.putExtra(Contant.tags, 1);
        ActivityHomerelationList list = start(ActivityHomerelationList.class, intent);
        waitFor(() -> members(list).contains("13800000002"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.quitFamily).getVisibility());
        list.findViewById(R.id.quitFamily).performClick();
        confirmDialog();
        // After confirming, the user must be sent back to the screen for users without a family.
        next(list, AcivityHomeAccountAdd.class);
    }
}
