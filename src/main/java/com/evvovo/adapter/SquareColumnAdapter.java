/*
 * Shows a row of column icons. Each click is routed by the item's jumpurl. A plain link opens a
 * reader screen or a web view. A JSON string starting with "{" is parsed into a JumpurlBean, and
 * its type picks a native list screen. Item paddings are written in units of a 750-wide design,
 * and the degree factor converts them to pixels.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.responbean.SquareCoulmnlistRsp;
import com.evvovo.square.ActivityMoveDiscloseList;
import com.evvovo.square.ReaderViewActivity;
import com.evvovo.square.ReaderWebviewActivity;
import com.evvovo.square.ShakeListActivity;
import com.evvovo.square.ShowHotActivity;
import com.evvovo.square.SquareLivelistActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

public class SquareColumnAdapter extends MyBaseRecyclerAdapter<SquareCoulmnlistRsp> {

    /**
     * Pixels per design unit. For example, a 1080 px wide screen gives 1.44, so 24 units become 34
     * px and 15 units become 21 px.
     */
    private double degree;

    public SquareColumnAdapter(Context context) {
        super(context);
        degree = ScreenUtil.getScreenWidth(context) / 750.0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.layout_squarecolumn, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SquareCoulmnlistRsp rsp = (SquareCoulmnlistRsp) getItem(position);
        // The first item gets the wide left inset, middle items get the narrow gap, and the last
        // item also gets a wide right inset. If mList is null, the else branch runs. With a single
        // item, position 0 matches first, so no right inset is added.
        if (position == 0) {
            viewHolder.itemView.setPadding((int) (24 * degree), 0, 0, 0);
        } else if (mList!=null && position != mList.size() - 1) {
            viewHolder.itemView.setPadding((int) (15 * degree), 0, 0, 0);
        } else {
            viewHolder.itemView.setPadding((int) (15 * degree), 0, (int) (24 * degree), 0);
        }
        GlideTools.Glide(mContext, rsp.icon, viewHolder.imageView, R.drawable.moren_icon);
        // The listener holds the bound item object itself rather than a position, so it is not
        // affected by later list changes.
        viewHolder.imageView.setOnClickListener(new itemClick(rsp));
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    class itemClick implements View.OnClickListener {
        SquareCoulmnlistRsp rsp;

        itemClick(SquareCoulmnlistRsp rsp) {
            this.rsp = rsp;
        }

        @Override
        public void onClick(View view) {
            // A null jumpurl makes the click do nothing.
            if (rsp.jumpurl != null) {
                if (!rsp.jumpurl.startsWith("{"))//普通链接
                {
                    // Any plain link containing "appread" goes to the native reader; all other
                    // plain links go to the web view.
                    if (rsp.jumpurl.contains("appread")) {
                        Intent intent = new Intent(view.getContext(), ReaderViewActivity.class);
                        intent.putExtra(ReaderViewActivity.URl, rsp.jumpurl);
                        view.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(view.getContext(), ReaderWebviewActivity.class);
                        // A link shorter than two characters after trimming is replaced with a
                        // fixed default address. This writes back into rsp, so the item keeps the
                        // replacement for later clicks.
                        if (rsp.jumpurl == null || rsp.jumpurl.trim().length() < 2)
                            rsp.jumpurl = "http://www.portal.example/";
                        intent.putExtra("isshowhead",rsp.isshowhead);
                        intent.putExtra("url", rsp.jumpurl);
                        view.getContext().startActivity(intent);
                    }
                } else//JSON 跳转配置
                {
                    // Parsed anew on every click. The types enrolllist, votelist, surveylist and
                    // goodslist, as well as any unlisted type, open nothing.
                    SquareCoulmnlistRsp.JumpurlBean bean = JSON.parseObject(rsp.jumpurl, new TypeReference<SquareCoulmnlistRsp.JumpurlBean>() {
                    });
                    switch (bean.type) {
                        case "livelist":
                            view.getContext().startActivity(new Intent(view.getContext(), SquareLivelistActivity.class));
                            break;
                        case "baoliao":
                            view.getContext().startActivity(new Intent(view.getContext(), ActivityMoveDiscloseList.class));
                            break;
                        case "enrolllist":

                            break;
                        case "votelist":

                            break;
                        case "surveylist":

                            break;
                        case "goodslist":

                            break;
                        case "drawlist":
                            view.getContext().startActivity(new Intent(view.getContext(), ShakeListActivity.class));
                            break;
                        case "showlist":
                            view.getContext().startActivity(new Intent(view.getContext(), ShowHotActivity.class));
                            break;
                    }

                }
            }
        }
    }
}
