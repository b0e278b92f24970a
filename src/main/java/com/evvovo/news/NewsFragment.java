/*
 * Shows a tabbed news screen whose tabs are column records, first from the local ORMLite database
 * and then from the network. When the view is created, readDataAsync opens the dao and reads every
 * stored column; if any exist, setFragment builds the pager at once, and if the network is
 * connected getData requests the column list. A successful reply rebuilds the pager and writes the
 * columns back, inserting them when the table was empty and upserting them otherwise. A broadcast
 * carrying a new column list updates the adapter, the tabs and the database. The add button opens
 * a popup grid of columns that can be dragged and clicked.
 */
package com.evvovo.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.j256.ormlite.dao.Dao;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ChannelAdapter;
import com.evvovo.adapter.MyViewPagerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.column.helper.ItemDragHelperCallback;
import com.evvovo.db.DataBaseHelper;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetNextcolumnListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNextcolumnListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ReaderWebviewActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Broadcast action registered in onCreate; the sender puts the new column list under the
     * COLUMNDATA extra.
     */
    public static String NOTIFTCOLUMN = "notiftcolumn";
    /**
     * Extra key for the serialized List of GetNextcolumnListRsp that travels with the NOTIFTCOLUMN
     * broadcast.
     */
    public static String COLUMNDATA = "columndata";

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private MyViewPagerAdapter fragmentAdapter;
    private MultiStateView mMultiStateView;
    private ImageView add, dianzibao;
    private PopupWindow popupWindow = null;
    private RecyclerView recyclerView;
    /**
     * Columns the pager currently shows; it stays null until setFragment runs, which lets the
     * listeners choose the error view (nothing shown yet) over keeping stale content.
     */
    List<GetNextcolumnListRsp> list = null;
    private List<Fragment> mFragments = new ArrayList<>();
    private AppBarLayout appBar;
    private Toolbar toolBar;

    /**
     * Assigned on readDataAsync's background thread; saveDataAsync and updataDataAsync use it, so
     * they rely on that read having run first.
     */
    Dao<GetNextcolumnListRsp, Integer> dao;
    /**
     * Set in readDataAsync just before getData: true when the database held no columns, so the
     * first reply is inserted with create instead of createOrUpdate.
     */
    private boolean isSave;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        dianzibao = (ImageView) view.findViewById(R.id.dianzibao);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Keeps one page on each side of the current tab alive.
        viewPager.setOffscreenPageLimit(1);
        add = (ImageView) view.findViewById(R.id.add);
        add.setOnClickListener(this);
        dianzibao.setOnClickListener(this);
        appBar = (AppBarLayout) view.findViewById(R.id.appBar);
        toolBar = (Toolbar) view.findViewById(R.id.toolBar);
        // The retry button on the error view sends the column request again.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolBar.setTitle("");
        ((AppCompatActivity) activity).setSupportActionBar(toolBar);
        // Loads from the database first; the network request is started from its onPostExecute,
        // not here.
        new readDataAsync().execute();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered in onCreate and unregistered in onDestroy, so it lives for
        // the whole fragment and not only its view.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NOTIFTCOLUMN);
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    // If the pager has not been built yet, fragmentAdapter is null; the resulting
                    // exception lands in the catch below and is only printed.
                    List<GetNextcolumnListRsp> columnDatas = (List<GetNextcolumnListRsp>) intent.getSerializableExtra(COLUMNDATA);
                    fragmentAdapter.notifyData(columnDatas);
                    tabLayout.notifyDataSetChanged();
                    // Stores the broadcast list with createOrUpdate so the database matches what
                    // the tabs now show.
                    new updataDataAsync(columnDatas).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Shows the loading view and sends the request; dataListener or errorlistener then handles the
     * outcome.
     */
    void getData() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetNextcolumnListReq req = new GetNextcolumnListReq();
        App.getInstance().requestJsonData(req, new dataListener(), new errorlistener());
    }


    class dataListener implements Response.Listener<BaseBeanRsp<GetNextcolumnListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetNextcolumnListRsp> response) {
            // A state of 1 counts as success; any other state is treated like a network error.
            if (response.state == 1) {
                // isSave picks insert or upsert, depending on whether the cache was empty when the
                // request started.
                if (isSave) {
                    new saveDataAsync(response.data).execute();
                } else {
                    new updataDataAsync(response.data).execute();
                }
                // The pager is rebuilt from the reply even when the cached columns already built
                // it.
                setFragment(response.data);
            } else {
                // The error view appears only when no columns were ever shown; otherwise the
                // cached tabs stay visible.
                if (list == null) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                } else {

                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }
        }
    }

    class errorlistener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A transport failure gets the same rule: error view without cached columns, content
            // view with them.
            if (list == null) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            } else {

                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        }
    }


    /**
     * Each call replaces list and creates a fresh adapter; tabLayout.setViewPager comes after
     * setAdapter so the tabs are built from the new adapter.
     */
    private void setFragment(List<GetNextcolumnListRsp> responData) {
        list = responData;
        fragmentAdapter = new MyViewPagerAdapter(getChildFragmentManager(), responData);
        viewPager.setAdapter(fragmentAdapter);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // The popup is anchored below the toolbar.
                showPopupWindow(toolBar);
                break;
            case R.id.dianzibao:
            {
                // Opens the reader activity at a fixed address, with isshowhead passed as 1.
                Intent intent=new Intent(getActivity(),ReaderWebviewActivity.class);
                intent.putExtra("url","http://epaper.example/reader");
                intent.putExtra("isshowhead",1);
                IntentUtils.getInstance().startActivity(getActivity(),intent);
            }
            break;

        }

    }

    private void showPopupWindow(View v) {
        // The popup and its ChannelAdapter are built only once and then reused, so the adapter
        // keeps the list reference that was current at the first opening.
        if (popupWindow == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_news_column_pop, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // A full-screen, focusable popup with a transparent background drawable.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

            // A grid four cells wide; the span lookup below decides which rows take a whole line.
            GridLayoutManager manager = new GridLayoutManager(activity, 4);

            recyclerView.setLayoutManager(manager);
            // The same ItemTouchHelper is also handed to ChannelAdapter.
            ItemDragHelperCallback callback = new ItemDragHelperCallback();
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);

            final ChannelAdapter channelAdapter = new ChannelAdapter(activity, popupWindow, helper, list);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Example: view type 1 or 3 takes 1 of 4 spans, so four fit per row; any other
                    // type takes all 4.
                    int viewType = channelAdapter.getItemViewType(position);
                    // channel items take one cell, everything else spans the full row
                    return (viewType == 1 || viewType == 3) ? 1 : 4;
                }
            });
            recyclerView.setAdapter(channelAdapter);
            // Item clicks in the grid go to myChannelItemCliclListener.
            channelAdapter.setOnMyChannelItemCliclListener(new myChannelItemCliclListener(channelAdapter));
        }
        // Each call shows the same popup again under the anchor.
        popupWindow.showAsDropDown(v);

    }

    /**
     * Closes the popup and jumps the pager to the clicked position; pos is used directly as a
     * pager page index.
     */
    class myChannelItemCliclListener implements ChannelAdapter.OnMyChannelItemCliclListener {

        ChannelAdapter channelAdapter;

        myChannelItemCliclListener(ChannelAdapter channelAdapter) {
            this.channelAdapter = channelAdapter;
        }

        @Override
        public void onitemClick(View v, int pos) {
            //这里实现切换频道的逻辑
            popupWindow.dismiss();
            viewPager.setCurrentItem(pos);//切换到对应的指定的频道

        }
    }

    //保存数据
    private class saveDataAsync extends AsyncTask<String, Integer, String> {
        List<GetNextcolumnListRsp> list;

        saveDataAsync(List<GetNextcolumnListRsp> list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... params) {
            // Rows are inserted one at a time with dao.create; a failing row is printed and the
            // loop goes on.
            for (GetNextcolumnListRsp rsp : list) {
                try {
                    dao.create(rsp);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    //更新数据
    private class updataDataAsync extends AsyncTask<String, Integer, String> {
        List<GetNextcolumnListRsp> list;

        updataDataAsync(List<GetNextcolumnListRsp> list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... params) {
            for (GetNextcolumnListRsp rsp : list) {
                try {
                    // createOrUpdate inserts a row or overwrites the one with the same id.
                    dao.createOrUpdate(rsp);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    //sqlite数据
    private class readDataAsync extends AsyncTask<String, Integer, String> {
        List<GetNextcolumnListRsp> rsp = null;

        @Override
        protected String doInBackground(String... params) {
            try {
                // dao is first obtained here, off the main thread; if this throws, dao stays null
                // and rsp stays null.
                dao = DataBaseHelper.getInstance(activity).getDao(GetNextcolumnListRsp.class);
                rsp = dao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // The pager is built only when the database returned at least one column; otherwise
            // nothing shows until the reply to getData arrives.
            if (!(rsp == null || rsp.size() == 0)) {

                setFragment(rsp);
            }

            // When offline, only the cached columns are shown and no request is sent.
            if (App.getInstance().isNetworkConnected(getActivity())) {
                // Example: an empty table gives isSave true, so the reply is written with create;
                // a filled table gives false, so it is written with createOrUpdate.
                isSave = (rsp == null || rsp.size() == 0) ? true : false;
                getData();
            }
        }
    }
}
