/*
 * Feeds the show list screen. bindPresenter asks for the hot topics and for page 1 of the shows,
 * and each reply is stored in a field before the view is told to read it back. Praise, delete and
 * report go through Reply, which toasts the server's message on failure and runs onSuccess only
 * for a successful reply. The list request handles its reply itself, so that a failed page still
 * reaches the view, as a null list.
 */
package cmj.app_square.presenter;

import com.evvovo.App;
import com.evvovo.requestbean.GetInteractTopiclistReq;
import com.evvovo.requestbean.GetShowListReq;
import com.evvovo.responbean.StateSuccessRsp;

import java.util.ArrayList;
import java.util.List;

import cmj.app_square.contract.ShowListContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ToastUtil;

/**
 * Loads the hot topics and the shows page by page (10 a page) for the show list, and sends its
 * praise, delete and report requests.
 */
public class ShowListPresenter implements ShowListContract.Presenter {

    /**
     * Used both for the topic request and for every show page.
     */
    private static final int PAGE_SIZE = 10;

    private final ShowListContract.View view;
    private final ApiClient api = ApiClient.getApiClientInstance(App.getInstance());
    /**
     * Holds only the last page received, not all pages so far; it is replaced on every reply and
     * set to null on failure.
     */
    private List<GetShowListResult> showList;
    private List<GetShowTopicListResult> topicList;

    public ShowListPresenter(ShowListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** Shows the server's message when a request fails; successful replies go to onSuccess. */
    private abstract static class Reply<T> extends ProcessArrayCallBack<T> {
        @Override
        public void onProcessResultBean(BaseArrayResult<T> result) {
            if (!result.isSuccessRequest()) {
                ToastUtil.show(result.msg);
            }
        }

        @Override
        public void onProcessResult(ArrayList<T> list) {
            onSuccess(list);
        }

        abstract void onSuccess(ArrayList<T> list);
    }

    @Override
    public void bindPresenter() {
        GetInteractTopiclistReq req = new GetInteractTopiclistReq();
        // Only hot topics: the first page, at most 10.
        req.ishot = 1;
        req.pageindex = 1;
        req.pagesize = PAGE_SIZE;
        api.getShowTopicList(req, new SimpleArrayCallBack<>(view, new Reply<GetShowTopicListResult>() {
            @Override
            void onSuccess(ArrayList<GetShowTopicListResult> list) {
                topicList = list;
                view.updateTopicView();
            }
        }));
        // Sent right after the topic request without waiting, so the two replies may come back in
        // either order.
        getShowListDataFromNet(1);
    }

    @Override
    public void getShowListDataFromNet(int pageNum) {
        GetShowListReq req = new GetShowListReq();
        req.userid = BaseApplication.getInstance().getUserId();
        req.pageindex = pageNum;
        req.pagesize = PAGE_SIZE;
        api.getShowList(req, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetShowListResult>() {
            @Override
            public void onProcessResultBean(BaseArrayResult<GetShowListResult> result) {
                // A failed page is stored as null, and the view is still told, so it reads null
                // instead of the previous page.
                showList = result.isSuccessRequest() ? result.data : null;
                view.updateShowList();
            }

            // Left empty: the data were already stored in onProcessResultBean.
            @Override
            public void onProcessResult(ArrayList<GetShowListResult> list) {
            }
        }));
    }

    @Override
    public List<GetShowListResult> getShowListData() {
        return showList;
    }

    @Override
    public List<GetShowTopicListResult> getTopicList() {
        return topicList;
    }

    @Override
    public void addSupport(ReqShowDel req) {
        // Nothing is updated on success; a failure only shows the server's message.
        api.praiseShow(req, new SimpleArrayCallBack<>(view, new Reply<StateSuccessRsp>() {
            @Override
            void onSuccess(ArrayList<StateSuccessRsp> list) {
            }
        }));
    }

    @Override
    public void delShow(ReqShowDel req, final int pos) {
        api.delShow(req, new SimpleArrayCallBack<>(view, new Reply<StateSuccessRsp>() {
            @Override
            void onSuccess(ArrayList<StateSuccessRsp> list) {
                // The row is removed only after the server confirms, so a failed delete leaves it
                // in place.
                view.removeShowItem(pos);
            }
        }));
    }

    @Override
    public void reportShow(ReqShowReport req) {
        api.reportShow(req, new SimpleArrayCallBack<>(view, new Reply<StateSuccessRsp>() {
            @Override
            void onSuccess(ArrayList<StateSuccessRsp> list) {
                // Shows a fixed confirmation text.
                ToastUtil.show("举报成功");
            }
        }));
    }
}
