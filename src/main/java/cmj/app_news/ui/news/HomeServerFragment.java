/*
 * Shows a grid of service channels and routes a tapped channel to its target screen. newInstance
 * packs the channel list and the column count into the arguments; initView creates the adapter and
 * binds it to the list, and initData then sets the grid layout and fills the adapter, so initView
 * has to run first. A tap is handled by the "分类信息" title first, then by a JSON jump description
 * chosen by its type, and otherwise by a plain URL opened in the web view screen.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;
import android.view.View;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cmj.app_news.R;
import cmj.app_news.adapter.HomeServerAdapter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.data.result.WebMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.ArrayList;

public class HomeServerFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private HomeServerAdapter adapter;

    public static HomeServerFragment newInstance(ArrayList<GetChannelResult> list, int count) {
        HomeServerFragment fragment = new HomeServerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        bundle.putInt("count", count);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null && bundle.containsKey("data")) {
            ArrayList list = bundle.getParcelableArrayList("data");
            // Uses the passed column count and falls back to 6 columns if the key is missing.
            recyclerView.setLayoutManager(new GridLayoutManager(context, bundle.getInt("count", 6)));
            adapter.setNewData(list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_home_server;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        adapter = new HomeServerAdapter();
        adapter.openLoadAnimation(1);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View v, int index) {
        GetChannelResult result = (GetChannelResult) quickAdapter.getItem(index);
        if (result == null) return;
        if (result.getTitle() != null && result.getTitle().equals("分类信息")) {
            UIRouter.getInstance().openUri(context, "xyrb://inforel/inforellist", null);
            return;
        }
        // An entry without a jump URL does nothing when tapped.
        if (result.getJumpurl() != null) {
            // A value starting with "{" is read as a JSON ChannelBean, and its type picks a route;
            // a type not listed below does nothing.
            if (result.getJumpurl().startsWith("{")) {
                String type = JSON.parseObject(result.getJumpurl(), new TypeReference<GetChannelResult.ChannelBean>() {}).getType();
                switch (type) {
                    case "activelist":
                        UIRouter.getInstance().openUri(context, "xyrb://square/activelist", null);
                        break;
                    case "showlist":
                        UIRouter.getInstance().openUri(context, "xyrb://square/showlist", null);
                        break;
                    case "livelist":
                        UIRouter.getInstance().openUri(context, "xyrb://news/livelist", null);
                        break;
                    case "drawlist":
                        UIRouter.getInstance().openUri(context, "xyrb://square/shakehome", null);
                        break;
                }
            } else {
                // Blank or one-character URLs are ignored, e.g. " a " trims to length 1 and opens
                // nothing.
                if (result.getJumpurl() == null || result.getJumpurl().trim().length() < 2) return;
                Bundle bundle = new Bundle();
                // The URL and a show-header flag (true only when isshowhead is 1) are serialized
                // to JSON and passed to the web view route under the "message" key.
                bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(result.getJumpurl(), result.getIsshowhead() == 1)));
                UIRouter.getInstance().openUri(context, "xyrb://app/ZXWebViewVC", bundle);
            }
        }
    }
}
