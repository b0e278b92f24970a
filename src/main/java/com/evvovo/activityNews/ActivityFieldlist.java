/*
 * Shows a list of field categories fetched from the server and returns the one the user taps to
 * the calling activity. init wires the retry button and the adapter, then getData puts the state
 * view into state 3 and sends the request. listener hands the response list to ThisAdapter and
 * switches to state 0, while classError switches to state 1, whose retry button calls getData
 * again. Tapping a row puts the chosen bean under the "Bean" extra, sets result code 222 and
 * finishes.
 */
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
import com.evvovo.requestbean.BeanGetInstitutionsFieldlist;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsFieldlistBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.VHUtil;
import com.evvovo.multiStateLayout.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 选择领域列表
 */
@EActivity(R.layout.activity_fieldlist)
public class ActivityFieldlist extends SwipeBackBaseActivity {
    @ViewById
    ListView list;
    @ViewById
    MultiStateView mMultiStateView;
    @ViewById
    TextView title;
    ThisAdapter adapter;

    @AfterViews
    void init() {
        title.setText("选择领域");
        // The retry button is looked up inside the view for state 1, the same state classError
        // sets, so a failed load can be repeated from the error screen.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        adapter = new ThisAdapter();
        list.setAdapter(adapter);
        getData();
    }

    void getData() {
        mMultiStateView.setViewState(3);
        BeanGetInstitutionsFieldlist bean = new BeanGetInstitutionsFieldlist();
        App.getInstance().requestJsonData(bean, new listener(), new classError());
    }

    class classError implements com.android.volley.Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }

    class listener implements Response.Listener<BaseBean<GetInstitutionsFieldlistBean>> {
        @Override
        public void onResponse(BaseBean<GetInstitutionsFieldlistBean> response) {
            // addData replaces the whole list with response.data, so a retry after an earlier
            // success never duplicates rows.
            adapter.addData(response.data);
            mMultiStateView.setViewState(0);
        }
    }

    @Click
    void back() {
        finish();
    }

    class ThisAdapter extends BaseAdapter {
        List<GetInstitutionsFieldlistBean> list = new ArrayList<>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public GetInstitutionsFieldlistBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_textsize_item, parent, false);
            }
            // A new listener is attached on every bind, recycled views included, so the position
            // it captures always matches the row now shown.
            convertView.setOnClickListener(new click(position));
            TextView text_title = VHUtil.ViewHolder.get(convertView, R.id.text_title);
            text_title.setText(getItem(position).classname);
            return convertView;
        }

        /**
         * Keeps a reference to the caller's list rather than copying it, then asks the ListView to
         * redraw all rows.
         */
        void addData(List<GetInstitutionsFieldlistBean> list) {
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
                Intent intent = new Intent(v.getContext(), ActivityQuestion_.class);
                // getItem runs at click time, so the bean sent back is whatever sits at that
                // position in the adapter's current list.
                intent.putExtra("Bean", getItem(position));
                setResult(222, intent);
                finish();
            }
        }
    }

}
