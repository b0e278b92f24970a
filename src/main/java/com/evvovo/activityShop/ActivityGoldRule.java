/*
 * Shows the gold rule texts. afterViews sets the title and requests the member level info without
 * a request bean. The listener copies three text fields from the first record into the detail
 * views. Failures go to errorListener, which does nothing, so the views keep their layout text.
 * onDestroy cancels requests made with this activity.
 */
package com.evvovo.activityShop;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMemberLevelinfo;
import com.evvovo.swipeback.SwipeBackBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 金币-赚取金币-金币规则
 */
@EActivity(R.layout.activity_gold_rule)
public class ActivityGoldRule extends SwipeBackBaseActivity {

    @ViewById
    TextView aboutgetgold_details, aboutgoldshop_details, violations_details;
    @ViewById
    TextView back, title, aboutgetgold, aboutgoldshop, violations;

    @AfterViews
    void afterViews() {
        title.setText("金币规则");

        // null is passed as the request bean for this call.
        App.getInstance().requestData(this, this, GetData.GetMemberLevelinfo, null, new goodsListListener(),
                new errorListener());
    }

    class goodsListListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            App.getInstance().Log.d(response);
            BaseBean<GetMemberLevelinfo> bean = JSON.parseObject(response,
                    new TypeReference<BaseBean<GetMemberLevelinfo>>() {
                    });
            // Only verification is checked; data must then hold at least one record, because
            // element 0 is read directly.
            if (bean.verification) {
                aboutgoldshop_details.setText(bean.data.get(0).aboutgoldshop);
                aboutgetgold_details.setText(bean.data.get(0).aboutgetgold);
                violations_details.setText(bean.data.get(0).violations);

            }
        }

    }

    /**
     * Receives request failures and leaves the screen as it is.
     */
    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {

        }

    }

    @Click
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().requestCancle(this);
        super.onDestroy();
    }

}
