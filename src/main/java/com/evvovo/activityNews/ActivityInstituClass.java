package com.evvovo.activityNews;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.requestbean.BeanGetInstitutionsQuestionclass;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsQuestionclassRsp;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.VHUtil;
import com.evvovo.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fieldlist)
public class ActivityInstituClass extends SwipeBackBaseActivity {
    @ViewById
    ListView list;
    @ViewById
    TextView title;
    @ViewById
    MultiStateView mMultiStateView;

    @AfterViews
    void afterViews() {
        title.setText("选择分类");
        // 1: error view with retry button
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole request, which switches the view back to the loading
                // state first.
                getData();
            }
        });
        // The adapter must exist before the first request, because the response handler writes
        // straight into it.
        adapter = new ThisAdapter();
        list.setAdapter(adapter);
        getData();
    }

    void getData() {
        // 3: loading
        mMultiStateView.setViewState(3);
        BeanGetInstitutionsQuestionclass bean = new BeanGetInstitutionsQuestionclass();
        App.getInstance().requestJsonData(bean, new listener(), new classError());
    }

    ThisAdapter adapter;

    @Click
    void back() {
        finish();
    }

    class listener implements Response.Listener<BaseBean<GetInstitutionsQuestionclassRsp>> {
        @Override
        public void onResponse(BaseBean<GetInstitutionsQuestionclassRsp> response) {
            // addData replaces the whole list rather than appending, so a retry never duplicates
            // rows.
            adapter.addData(response.data);
            // 0: content
            mMultiStateView.setViewState(0);
        }
    }

    class classError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // 1: error
            mMultiStateView.setViewState(1);
        }
    }

    class ThisAdapter extends BaseAdapter {
        List<GetInstitutionsQuestionclassRsp> list = new ArrayList<>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public GetInstitutionsQuestionclassRsp getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids carry no meaning here.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_textsize_item, parent, false);
            }
            // Rows are recycled, so the click listener is set again on every bind. Otherwise a
            // reused row would report the position it first showed.
            convertView.setOnClickListener(new click(position));
            TextView text_title = VHUtil.ViewHolder.get(convertView, R.id.text_title);
            text_title.setText(getItem(position).classname);
            return convertView;
        }

        void addData(List<GetInstitutionsQuestionclassRsp> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        class click implements View.OnClickListener {
            int position;

            click(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                Intent intrnt = new Intent(v.getContext(), ActivityQuestion_.class);
                intrnt.putExtra("Bean", getItem(position));
                // Result code 333 with the "Bean" extra is the reply the caller reads. finish
                // hands it back.
                setResult(333, intrnt);
                finish();
            }
        }
    }
}
