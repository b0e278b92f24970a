/*
 * Tests the delivery address screens: the list, adding with the region picker, changing and
 * deleting, choosing a row, and the checks the add form makes before committing. addressList logs
 * in, sets the App's province, city and district, and opens the list with name set to -1. List
 * sizes are read from the RecyclerView adapter, and rows are searched only after the list is laid
 * out.
 */
package com.evvovo.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvovo.App;
import com.evvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses as the order confirmation opens them: list, add, change, delete, choose. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ShopTestBase {

    /** The list as SubmitOrderActivity opens it when no address is chosen yet. */
    private ActivityNewAddressList addressList() {
        login();
        // Setting the region on App gives the area picker its preselection, and the add test
        // expects confirm to fill in exactly these three names.
        App.getInstance().province = "浙江省";
        App.getInstance().city = "杭州市";
        App.getInstance().district = "西湖区";
        return start(ActivityNewAddressList.class,
                new Intent(App.getInstance(), ActivityNewAddressList.class).putExtra("name", "-1"));
    }

    private static RecyclerView rows(ActivityNewAddressList list) {
        return (RecyclerView) list.findViewById(R.id.recyclerview);
    }

    @Test
    public void addChangeDeleteAndChooseAnAddress() throws Exception {
        ActivityNewAddressList list = addressList();
        // The sample data holds one address for this user, so the list starts with one row.
        waitFor(() -> rows(list).getAdapter().getItemCount() == 1);

        // add one, the region from the area picker
        ActivityNewAddressAdd add = open(list, list.findViewById(R.id.add), ActivityNewAddressAdd.class);
        add.findViewById(R.id.address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling takes the preselected region, which the field then shows
        // joined by spaces.
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("浙江省 杭州市 西湖区", ((android.widget.TextView) add.findViewById(R.id.address)).getText().toString());
        type(add, R.id.name, "老王");
        type(add, R.id.phone, "13800000002");
        type(add, R.id.address_details, "文三路1号");
        add.findViewById(R.id.commit).performClick();
        waitFor(add::isFinishing);

        // onResume is called by hand so the list reloads after the add screen finishes, because
        // nothing else brings the list back to the front here.
        list.onResume();
        waitFor(() -> rows(list).getAdapter().getItemCount() == 2);
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // before rows are searched.
        rows(list).measure(0, 0);
        rows(list).layout(0, 0, 480, 1600);

        // change the new one, then delete it
        android.view.View added = withText(rows(list), "老王");
        // The edit button sits in the same row as the name, so the search starts from the name's
        // parent.
        ActivityNewAddressChange change = open(list, ((android.view.View) added.getParent()).findViewById(R.id.xiugai), ActivityNewAddressChange.class);
        assertEquals("老王", ((android.widget.EditText) change.findViewById(R.id.name)).getText().toString());
        // Delete lives on the change screen; once it finishes and the list resumes, one row is
        // left.
        change.findViewById(R.id.delete).performClick();
        waitFor(change::isFinishing);
        list.onResume();
        waitFor(() -> rows(list).getAdapter().getItemCount() == 1);

        // choosing a row hands its id back to the order
        rows(list).layout(0, 0, 480, 1600);
        ((android.view.View) withText(rows(list), "小林").getParent()).performClick();
        // Tapping a row finishes the list with that address id as the result, and the sample's own
        // address has id 1.
        assertTrue(list.isFinishing());
        assertEquals(1, shadowOf(list).getResultIntent().getIntExtra("addressid", 0));
    }

    @Test
    public void incompleteOrWrongFieldsAreRefused() throws Exception {
        login();
        // no location fix: the picker preselects nothing
        ActivityNewAddressAdd add = start(ActivityNewAddressAdd.class);
        type(add, R.id.name, "老王");
        // With phone and details still empty, commit does nothing and shows no toast.
        add.findViewById(R.id.commit).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(add.isFinishing());

        type(add, R.id.phone, "13800000002");
        type(add, R.id.address_details, "文三路1号");
        add.findViewById(R.id.commit).performClick();
        // With the other fields filled, the missing region is the reason given.
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // A short number is refused with its own message once the region is filled.
        type(add, R.id.phone, "12345");
        add.findViewById(R.id.commit).performClick();
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
        assertNotNull(add);
    }
}
