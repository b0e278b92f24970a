/*
 * Shows one question's details, fetched by the questionid extra, and keeps its comment count
 * current. getData switches the MultiStateView to state 3 and sends the request. On success,
 * detailListener fills the views and switches to state 0; on failure, errorListener switches to
 * state 1, whose retry button calls getData again. The count shown in comments goes up by one for
 * each broadcast with action "3", and by the commentNum returned from the comment screen opened
 * with request code 1.
 */
package com.evvovo.activityNews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.RequestDetailAdapter;
import com.evvovo.requestbean.BeanGetInstitutionsQuestiondetail;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsQuestiondetailBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.widget.dialog.DialogInstitu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_request_details)
public class ActivityRequestDetails extends SwipeBackBaseActivity {
    RequestDetailAdapter adapter;
    @ViewById
    LinearLayout c;
    @ViewById
    TextView iTitle, time, state, filename, des, comments, comment;
    @Extra
    int questionid;
    @ViewById
    ListView list;
    @ViewById
    MultiStateView mMultiStateView;
    @AfterViews
    void initViews() {
        adapter = new RequestDetailAdapter();
        list.setAdapter(adapter);


       // The retry button lives in the view for state 1, the same state errorListener shows on
       // failure.
       mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               getData();
           }
       });
        getData();

    }

    void getData() {
        // 3 = loading state
        mMultiStateView.setViewState(3);
        BeanGetInstitutionsQuestiondetail bean = new BeanGetInstitutionsQuestiondetail();
        bean.questionid=questionid;
        App.getInstance().requestJsonData(bean,new detailListener(),new errorListener());
    }

    class detailListener implements Response.Listener<BaseBean<GetInstitutionsQuestiondetailBean>> {

        private Date data;

        @Override
        public void onResponse(BaseBean<GetInstitutionsQuestiondetailBean> response) {
            // Only the first element of data is used.
            GetInstitutionsQuestiondetailBean bean = response.data.get(0);
            iTitle.setText(bean.title);
            // Parses releasetime with a pattern that includes the year, then shows it as month,
            // day and time under the author's real name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                data = sdf.parse(bean.releasetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            time.setText(bean.realname + "\n" + new SimpleDateFormat("MM-dd HH:mm").format(data));
            state.setText(bean.stateinfo);
            // The badge colour comes from the exact state text; see color.
            state.setBackgroundColor(color(bean.stateinfo));
            mMultiStateView.setViewState(0);
            filename.setText(bean.filedname + "·" + bean.questionclassname);
            des.setText(bean.description);
            comments.setText(bean.commentnum + "");
            // Answers are handed to the adapter, and the list is hidden when there are none.
            adapter.addData(bean.answerdata);
            list.setVisibility(bean.answerdata.size() == 0 ? View.GONE : View.VISIBLE);
        }

    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }
    /**
     * Returns one of three opaque ARGB values. "已提交" and "未受理" each have their own, and any other
     * text gets the third.
     */
    int color(String state) {
        return state.equals("已提交") ? 0xff8bc322 : state.equals("未受理") ? 0xffac2b2f : 0xff00a0e6;
    }
    @Click
    void back() {
        finish();
    }
    @Click
    void c() {
        // Opens the dialog for this question; the other arguments are passed as given.
        new DialogInstitu(this, questionid, 2, null, "3", 0).show();
    }
private boolean receiverRegistered;
BroadcastReceiver receiver=new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent!=null){
            // Empty text counts as 0, so "" becomes "1" and "5" becomes "6".
            comments.setText(String.valueOf((TextUtils.isEmpty(comments.getText()) ? 0 : Integer.valueOf(comments.getText().toString())) + 1));
        }
    }
};
    @Click({R.id.comment, R.id.comments})
    void comment() {
        // Passes the current title, time and state texts under the keys "titles", "states" and
        // "timers" respectively, together with the question id and infotype 2.
        ActivityInstituComment_.IntentBuilder_ it = new ActivityInstituComment_.IntentBuilder_(this);
        it.get().putExtra("titles", iTitle.getText().toString());
        it.get().putExtra("states", time.getText().toString());
        it.get().putExtra("timers",state.getText().toString());
        it.get().putExtra("infoid",questionid);
        it.get().putExtra("infotype", 2);
        it.startForResult(1);
    }

    @Click
    void other() {
        ActivityQuestion_.intent(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 3 from the comment screen (request 1) carrying data updates the
        // count.
        if (requestCode == 1 && resultCode == 3 && data != null) {
            int k;
            if (!TextUtils.isEmpty(comments.getText())) {
                k=Integer.valueOf(comments.getText().toString());
            }else {
                k=0;
            }
            // Adds the returned commentNum to the shown count: "4" plus 2 gives "6". A sum of zero
            // or less shows an empty text, which the next update reads as 0.
            comments.setText((data.getIntExtra("commentNum", 0) + k)>0 ?
                    String.valueOf(data.getIntExtra("commentNum", 0) + k) : "");
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registers only once per instance, however often onStart runs; onDestroy unregisters.
        if (receiverRegistered) return;
        IntentFilter filter_Get_Recode_Voice_FilePath = new IntentFilter();
        // The action string is "3", so broadcasts sent with that action reach this receiver.
        filter_Get_Recode_Voice_FilePath.addAction(3+"");
        registerReceiver(receiver, filter_Get_Recode_Voice_FilePath);
        receiverRegistered = true;
    }

    @Override
    protected void onDestroy() {
        // Asks App to cancel requests tied to this activity, so that listeners don't update views
        // after teardown.
        App.getInstance().requestCancle(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }


}
