/*
 * Shows a paged feed of user posts under a four-cell topic grid, and handles refresh, load-more,
 * praise, delete, report, detail and image-viewer taps. initView must run before initData, because
 * initData binds the adapters to the RecyclerViews found there. The presenter reaches the fragment
 * through setPresenter, and each call to bindPresenter starts a load. The presenter then calls
 * back updateShowList and updateTopicView, which read the presenter's cached lists. The shared
 * pageNum field ties these steps together: refresh sets it to 1, load-more increments it, and
 * updateShowList reads it to choose between replacing and appending the list.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.adapter.ShowTopicGridAdapter;
import cmj.app_square.contract.ShowListContract;
import cmj.app_square.presenter.ShowListPresenter;
import cmj.app_square.util.ShowImageUtil;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.config.BaseRouterConfig;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.dialog.MoreDialog;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.util.AccountUtil;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvovo.BaseConstant;
import com.evvovo.square.ShowHotActivity;
import com.evvovo.square.ShowPublishActivity;
import com.evvovo.square.ShowTopPicDetailActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ShowListFragment extends BaseFragment implements ShowListContract.View {
    /**
     * Null until attachPresenter runs; refresh, load-more, praise, delete and report all call
     * through it.
     */
    private ShowListContract.Presenter presenter;

    /**
     * Created on the first dropdown tap and reused afterwards; removeShowItem dismisses it after a
     * delete.
     */
    private MoreDialog moreDialog;

    private ReportDialog reportDialog;

    private ImageView topicMoreView;
    private RecyclerView hotRecyclerView;
    private RecyclerView listRecyclerView;

    private RefreshLayout refreshLayout;

    /**
     * Casts to the contract presenter, so any other type throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((ShowListContract.Presenter) presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_fragment_show_list;
    }

    /**
     * The tapped view is ignored; the publish route opens with no bundle.
     */
    private void openPublish(View subview) {
        UIRouter.getInstance().openUri(activity, "xyrb://square/showadd", null);
    }

    @Override
    public void initView() {
        rootView.findViewById(R.id.mPublish).setOnClickListener(v -> openPublish(v));
        topicMoreView = (ImageView) rootView.findViewById(R.id.mShowTopicMore);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.mRefreshLayout);
        hotRecyclerView = (RecyclerView) rootView.findViewById(R.id.mHotRecyclerView);
        // Four columns, which fits the at most four topics that updateTopicView keeps.
        hotRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        listRecyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        topicMoreView.setOnClickListener(v -> openTopicList(v));
    }

    /**
     * Starts ShowHotActivity with the ISRESULT flag set to false.
     */
    private static void openTopicList(View subview) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ShowPublishActivity.ISRESULT, false);
        ActivityUtil.startActivity(bundle, ShowHotActivity.class);
    }

    /**
     * Stores the presenter and calls bindPresenter at once; the refresh listener calls
     * bindPresenter again to reload page 1.
     */
    public void attachPresenter(ShowListContract.Presenter p) {
        this.presenter = p;
        this.presenter.bindPresenter();
    }


    /**
     * One-based page index.
     */
    private int pageNum = 1;


    @Override
    public void initData(Bundle savedInstanceState) {

        topicAdapter = new ShowTopicGridAdapter();
        topicAdapter.openLoadAnimation(1);
        topicAdapter.bindToRecyclerView(hotRecyclerView);
        topicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicClick(adapter, view, position));

        // Starts with no data; the spacer header is added before binding to the list.
        showAdapter = new ShowAdapter(null);
        showAdapter.openLoadAnimation(1);
        showAdapter.addHeaderView(createDivider());
        showAdapter.bindToRecyclerView(listRecyclerView);
        showAdapter.setOnItemClickListener((adapter, view, position) -> openShowDetail(adapter, view, position));
        showAdapter.setOnItemChildClickListener((adapter, view, position) -> onShowChildClick(adapter, view, position));
        // Fires when the list scrolls to its end, requesting pageNum + 1.
        showAdapter.setOnLoadMoreListener(() -> ShowListFragment.this.loadNextPage(), listRecyclerView);

        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Resetting the page first makes the coming updateShowList replace the list
                // instead of appending to it.
                ShowListFragment.this.pageNum = 1;
                ShowListFragment.this.presenter.bindPresenter();
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });

        // The new instance is not stored here; the presenter field is set only through
        // setPresenter or attachPresenter.
        new ShowListPresenter(this);
    }

    private static void onTopicClick(BaseQuickAdapter adapter, View view, int position) {
        GetShowTopicListResult topic = (GetShowTopicListResult) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // Only the topic's topicid is passed on, under the SHOW_ID key.
        bundle.putInt(BaseConstant.SHOW_ID, topic.topicid);
        ActivityUtil.startActivity(bundle, ShowTopPicDetailActivity.class);
    }

    private void openShowDetail(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The whole item is serialized with fastjson and passed to the detail route as a string.
        bundle.putString(BaseRouterConfig.TO_INTENT_KEY, JSON.toJSONString(adapter.getItem(position)));
        UIRouter.getInstance().openUri(activity, "xyrb://square/showdetail", bundle);
    }

    private void onShowChildClick(BaseQuickAdapter adapter, View view, int position) {
        GetShowListResult showResult = (GetShowListResult) adapter.getItem(position);
        // Returns without action when there is no item at the tapped position.
        if (showResult == null) {
            return;
        }

        if (view.getId() == R.id.one_xiala) {
            if (moreDialog == null) {
                moreDialog = new MoreDialog();
            }
            // listeners are rebound on every click so they act on the item just tapped
            moreDialog.setOnReportClickListener(v -> onDeleteConfirmed(showResult, v));
            moreDialog.setOnDeleteClickListener(v -> onDeleteClick(position, v));
            moreDialog.setShowExtraItem(false);
            // The delete entry shows only when the user is logged in and owns the post; the report
            // entry below shows in the opposite case, so exactly one of the two appears. For
            // example, a logged-out user sees only report.
            moreDialog.setShowDelete(BaseApplication.getInstance().isLogin() && showResult.getUserid().equals(BaseApplication.getInstance().getUserId()));
            moreDialog.setShowReport(!BaseApplication.getInstance().isLogin() || !showResult.getUserid().equals(BaseApplication.getInstance().getUserId()));
            moreDialog.show(activity.getFragmentManager(), ShowListFragment.class.getSimpleName());
        } else if (view.getId() == R.id.one_zan) {
            // An isparised value other than 1 counts as not yet praised. The request is sent and
            // the row is updated locally without waiting for the result: a praisenum of 5 becomes
            // 6, and the flag becomes 1. A second tap only shows the toast.
            if (showResult.getIsparised() != 1) {
                // The praise request reuses the ReqShowDel type, carrying the show id and the
                // current user id.
                ReqShowDel reqShowDel = new ReqShowDel(showResult.getShowid(), BaseApplication.getInstance().getUserId());
                presenter.addSupport(reqShowDel);

                (((GetShowListResult) showAdapter.getItem(position))).setIsparised(1);
                (((GetShowListResult) showAdapter.getItem(position))).setPraisenum((((GetShowListResult) showAdapter.getItem(position))).getPraisenum() + 1);
                showAdapter.updateItem(((GetShowListResult) showAdapter.getData().get(position)), position);
            } else {
                showToastTips("您已点赞~");
            }
        } else {
            // Any child view other than the dropdown or praise button is treated as an image slot.
            openImageScanner(view, ShowImageUtil.parseImages(showResult.getImgs()));
        }
    }

    /**
     * Bound to the more dialog's report entry. It requires login, then closes the more dialog and
     * opens the report dialog for this post.
     */
    private void onDeleteConfirmed(GetShowListResult showResult, View v) {
        if (AccountUtil.checkLogin(activity)) {
            moreDialog.dismiss();
            showReportDialog(showResult.getShowid());
        }
    }

    /**
     * Bound to the delete entry. After the login check, it re-reads the item at pos and passes pos
     * to the presenter, which later hands it back to removeShowItem.
     */
    private void onDeleteClick(int pos, View v) {
        if (AccountUtil.checkLogin(activity)) {
            GetShowListResult item = (GetShowListResult) showAdapter.getItem(pos);
            ReqShowDel req = new ReqShowDel(item.getShowid(), BaseApplication.getInstance().getUserId());
            presenter.delShow(req, pos);
        }
    }

    private void loadNextPage() {
        // The page is incremented before the request, so updateShowList sees pageNum > 1 and
        // appends the results.
        pageNum++;
        presenter.getShowListDataFromNet(pageNum);
    }

    private ShowAdapter showAdapter;
    private ShowTopicGridAdapter topicAdapter;

    @Override
    public void updateShowList() {
        // A null list counts as size 0.
        List<GetShowListResult> resultArray = presenter.getShowListData();
        int size = 0;
        if (resultArray != null) {
            size = resultArray.size();
        }
        // On page 1 the list is replaced and the pull-to-refresh ends. On later pages, non-empty
        // results are appended and the load-more spinner stops.
        if (pageNum == 1) {
            showAdapter.setNewData(resultArray);
            refreshLayout.refreshComplete();
        } else {
            if (size > 0) {
                showAdapter.addData(resultArray);
            }
            showAdapter.loadMoreComplete();
        }
        // Fewer than 10 items ends load-more. For example, page 3 returning 7 items is appended
        // and no further page is requested.
        if (size < 10) {
            showAdapter.loadMoreEnd(false);
        }
    }

    /**
     * Shows at most four topics.
     */
    @Override
    public void updateTopicView() {
        List<GetShowTopicListResult> topicListResults = presenter.getTopicList();
        // only the first four topics are shown in the grid
        if (topicListResults != null && topicListResults.size() > 4) {
            // Trims the presenter's own list from the end. With 7 topics, indices 6, 5 and 4 are
            // removed, leaving 4.
            for (int i = topicListResults.size(); i > 4; i--) {
                topicListResults.remove(i - 1);
            }
        }
        // Lists of four or fewer topics, and null, are passed on unchanged.
        topicAdapter.setNewData(topicListResults);
    }

    @Override
    public void removeShowItem(int pos) {
        // Uses the position that onDeleteClick passed to presenter.delShow.
        showAdapter.remove(pos);
        moreDialog.dismiss();
    }

    private void openImageScanner(View view,List<String> stringList) {
        // Returns without action when the post has no parsed images.
        if (stringList == null) {
            return;
        }
        String[] mPaths = new String[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            mPaths[i] = stringList.get(i);
        }

        Bundle bundle = new Bundle();
        // The whole path array is sent as a JSON string. The mPositon query value below matches
        // the tapped slot show_img_0 to show_img_8; any other view id opens nothing.
        bundle.putString("mPaths", JSON.toJSONString(mPaths));
        if (view.getId() == R.id.show_img_0) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=0", bundle);
        } else if (view.getId() == R.id.show_img_1) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=1", bundle);
        } else if (view.getId() == R.id.show_img_2) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=2", bundle);
        } else if (view.getId() == R.id.show_img_3) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=3", bundle);
        } else if (view.getId() == R.id.show_img_4) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=4", bundle);
        } else if (view.getId() == R.id.show_img_5) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=5", bundle);
        } else if (view.getId() == R.id.show_img_6) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=6", bundle);
        } else if (view.getId() == R.id.show_img_7) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=7", bundle);
        } else if (view.getId() == R.id.show_img_8) {
            UIRouter.getInstance().openUri(activity, "xyrb://news/scanimage?mPositon=8", bundle);
        }
    }

    @Override
    public View getStatueLayout(int type) {
        return null;
    }

    /**
     * Builds a full-width strip, base_dp_7 high, with the status-layout background colour; it
     * serves as the feed's header.
     */
    public View createDivider() {
        View v = new View(activity);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.base_dp_7)));
        v.setBackgroundResource(R.color.base_status_layout_background_color);
        return v;
    }

    /**
     * Created on first use and reused; the listener is replaced so the report targets this showid.
     */
    private void showReportDialog(String showid) {
        if (reportDialog == null) {
            reportDialog = new ReportDialog();
        }
        // rebound on every call so the report goes to the current show
        reportDialog.setOnReportListener((position, val) -> ShowListFragment.this.submitReport(showid, position, val));
        reportDialog.show(activity.getFragmentManager(), ShowListFragment.class.getSimpleName());
    }

    /**
     * The dialog's position argument is unused; only the reason text, show id and current user id
     * are sent.
     */
    private void submitReport(String showid, int position, String val) {
        ReqShowReport obj = new ReqShowReport();
        obj.setShowid(showid);
        obj.setReason(val);
        obj.setUserid(BaseApplication.getInstance().getUserId());
        presenter.reportShow(obj);
    }

}
