/*
 * Shows a search page with two tag clouds: recent searches read from the local search-history
 * table, and hot keywords fetched from the online shop service. History is reloaded on a
 * background thread on every resume and whenever the fragment is shown again, then bound to
 * historyLayout by addData on the main thread. Tapping a tag passes its text to the host activity,
 * which onAttach requires to implement HistoryOrHotValuesListener. The delete button asks for
 * confirmation and then removes every loaded history row, and onDestroy trims the table to the
 * newest 20 rows.
 */
package com.evvovo.mall;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.db.table.SearchHistoryDao;
import com.evvovo.dialog.DialogLoginOut;
import com.evvovo.requestbean.BeanGetSearchHot;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSearchHot;
import com.evvovo.responbean.SearchHistory;
import com.evvovo.view.flowlayout.FlowLayout;
import com.evvovo.view.flowlayout.TagAdapter;
import com.evvovo.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    private TextView delete;
    private TagFlowLayout hotLayout;
    private TagFlowLayout historyLayout;
    private TextView no_history;
    /**
     * Created lazily by whichever async task runs first, so it stays null until a history read or
     * trim has started.
     */
    SearchHistoryDao historyDao;
    /**
     * Newest first after the reversal in readHistoryDataAsync, so an index here matches the
     * position of a tag in historyLayout.
     */
    List<SearchHistory> histories;
    /**
     * Filled only by a successful hot-search response, and its indexes match the tags in
     * hotLayout.
     */
    List<GetSearchHot> hotHistories;
    /**
     * The host activity, set in onAttach before any view exists, so tag clicks can always reach
     * it.
     */
    HistoryOrHotValuesListener valuesListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes searches saved elsewhere appear when the user returns.
        new readHistoryDataAsync().execute(new String[0]);
    }

    /** A search hides this fragment and going back shows it again, without a resume. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            new readHistoryDataAsync().execute(new String[0]);
        }
    }

    void init(View v) {
        delete = (TextView) v.findViewById(R.id.delete);
        delete.setOnClickListener(this);
        historyLayout = (TagFlowLayout) v.findViewById(R.id.historyLayout);
        historyLayout.setVisibility(View.VISIBLE);
        hotLayout = (TagFlowLayout) v.findViewById(R.id.hotLayout);
        no_history = (TextView) v.findViewById(R.id.no_history);

        // The flag decides whether a click position indexes histories or hotHistories.
        historyLayout.setOnTagClickListener(new valueListener(true));
        hotLayout.setOnTagClickListener(new valueListener(false));
    }

    void addData() {
        // With a null or empty list only the delete button is hidden, and any tags bound earlier
        // stay on screen.
        if (histories != null && histories.size() > 0) {
            delete.setVisibility(View.VISIBLE);
            no_history.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            historyLayout.setAdapter(new TagAdapter<SearchHistory>(histories) {
                @Override
                public View getView(FlowLayout container, int position, SearchHistory s) {
                    TextView tv = new TextView(container.getContext());
                    tv.setTextColor(container.getResources().getColor(R.color.gray));
                    tv.setText(s.searchStr);
                    tv.setTextSize(16);
                    // setTextSize(16) is in sp, while these padding values are raw pixels.
                    tv.setPadding(30, 20, 30, 20);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.search_values);
                    return tv;
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    void getData() {
        BeanGetSearchHot bean = new BeanGetSearchHot();
        // The reply is handled by HotSearchListener, and null is passed as the third argument.
        App.getInstance().requestOnlineShopJsonData(bean, new HotSearchListener(), null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // The dialog is built once and reused, and successClick runs when the user
                // confirms.
                if (dialog == null)
                    dialog = new DialogLoginOut(getActivity(), "是否清空搜索记录?", successClick);
                dialog.show();
                break;
        }
    }

    private DialogLoginOut.DialogSureOnSuccess successClick = new DialogLoginOut.DialogSureOnSuccess() {
        @Override
        public void onSuccess() {
            delete();
            dialog.dismiss();
        }
    };

    DialogLoginOut dialog;

    /**
     * The tags are cleared and each loaded row is removed from the table, but the histories list
     * in memory is kept until the next read replaces it.
     */
    private void delete() {
        delete.setVisibility(View.GONE);
        no_history.setVisibility(View.VISIBLE);
        if (histories != null && histories.size() > 0) {
            historyLayout.setVisibility(View.GONE);
            historyLayout.removeAllViews();
            for (SearchHistory history : histories) {
                historyDao.delete(history);
            }
        }

    }

    public interface HistoryOrHotValuesListener {
        void valuesClick(String value);
    }

    private class valueListener implements TagFlowLayout.OnTagClickListener {
        private boolean isHistorySearch;

        public valueListener(boolean isHistorySearch) {
            this.isHistorySearch = isHistorySearch;
        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // The position is the tag's index in its adapter, which is the same as its index in
            // the list bound to that layout.
            if (isHistorySearch)
                valuesListener.valuesClick(histories.get(position).searchStr);
            else
                valuesListener.valuesClick(hotHistories.get(position).keyword);
            // Returning false reports the click as not consumed by this listener.
            return false;
        }
    }

    private class deleteHistoryDataAsync extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Lazy creation is repeated here because onDestroy can run before any read has created
            // the DAO.
            if (historyDao == null)
                historyDao = new SearchHistoryDao(getActivity());
            // histories is newest first; keep only the first 20 entries
            if (histories != null && histories.size() > 20) {
                // For example, with 23 entries indexes 20, 21 and 22 are deleted, which are the
                // three oldest.
                for (int i = 20; i < histories.size(); i++) {
                    historyDao.delete(histories.get(i));
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }

    private class readHistoryDataAsync extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            if (historyDao == null)
                historyDao = new SearchHistoryDao(getActivity());
            histories = historyDao.queryAll();
            // Reversal puts the row that queryAll returned last at index 0.
            Collections.reverse(histories);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // This runs on the main thread, where addData can change views.
            addData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking here makes a host without the interface fail when the fragment is attached, not
        // at the first tag click.
        if (!(context instanceof HistoryOrHotValuesListener)) {
            throw new RuntimeException(context.toString() + " must implement HistoryOrHotValuesListener");
        }
        this.valuesListener = (HistoryOrHotValuesListener) context;
    }

    private class HotSearchListener implements Response.Listener<BaseBeanRsp<GetSearchHot>> {
        @Override
        public void onResponse(BaseBeanRsp<GetSearchHot> baseBeanRsp) {
            // Only a positive state with data counts as success, and any other reply leaves the
            // hot tags and hotHistories as they were.
            if (baseBeanRsp != null && baseBeanRsp.state > 0 && baseBeanRsp.data != null) {
                hotHistories = baseBeanRsp.data;
                hotLayout.setAdapter(new TagAdapter<GetSearchHot>(hotHistories) {
                    @Override
                    public View getView(FlowLayout container, int position, GetSearchHot s) {
                        TextView tv = new TextView(container.getContext());
                        tv.setTextColor(container.getResources().getColor(R.color.gray));
                        tv.setText(s.keyword);
                        tv.setTextSize(16);
                        tv.setPadding(30, 20, 30, 20);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.search_values);
                        return tv;
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The trim works from the histories list loaded by the last read, on a background thread
        // after the fragment is destroyed.
        new deleteHistoryDataAsync().execute(new String[0]);
    }
}
