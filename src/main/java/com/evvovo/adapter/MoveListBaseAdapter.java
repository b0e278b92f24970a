/*
 * Binds interaction items to rows showing a title, a text excerpt and an optional first image, and
 * opens a detail screen when a row is tapped. The issmallreporter value given at construction is
 * passed on as mType with every opened item. addData replaces the list and refreshes, and both
 * getView and the click handler read items from it by position.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.activityMove.ActivityReporterContent_;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class MoveListBaseAdapter extends BaseAdapter {
    /**
     * addData replaces this with the caller's list itself. getCount treats null as empty.
     */
    List<GetInteractListBean> list = new ArrayList<GetInteractListBean>();
    int issmallreporter;
    DisplayImageOptions options = DIOUtil.options(R.drawable.moren_icon);

    public MoveListBaseAdapter(int issmallreporter) {
        this.issmallreporter = issmallreporter;
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public GetInteractListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_move_list_item, null);
        }

        TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
        TextView context = (TextView) VHUtil.ViewHolder.get(convertView, R.id.context);
        ImageView img = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.img);
        LinearLayout linear_layout = (LinearLayout) VHUtil.ViewHolder.get(convertView, R.id.linear_layout);

        // The image is a quarter of the screen width with a 4:3 ratio, and the text block gets the
        // same height. For example, 1080 px gives 270 x 202, because the int cast truncates 202.5.
        // Both views must sit in LinearLayouts for these casts.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        int imgWidth = (App.getScreenWidth() / 4);
        int imgHeight = (int) (imgWidth * 0.75);
        linearParams.width = imgWidth;
        linearParams.height = imgHeight;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear_layout.getLayoutParams();
        lp.height = imgHeight;

        GetInteractListBean interactListBean = getItem(position);
        // The image list must be non-null. A present image is made visible again because a
        // recycled row may have been hidden by the else branch.
        if (interactListBean.image.size() > 0) {
            img.setTag(interactListBean.image.get(0));
            if (img.getTag() != null && img.getTag().equals(interactListBean.image.get(0))) {
                img.setVisibility(View.VISIBLE);
                App.getInstance().loader.displayImage(interactListBean.image.get(0), img, options);
            }
        } else {
            img.setVisibility(View.GONE);
        }

        title.setText(interactListBean.title);
        // When details contain "img", only the plain text before the first "[" is shown, so
        // "Hello[img]" shows "Hello". The bracket is escaped because split takes a regex. All
        // other details are rendered as HTML.
        if (interactListBean.details.contains("img")) {
            try {
                String sub = interactListBean.details.split("\\[")[0];
                context.setText(sub);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            context.setText(Html.fromHtml(interactListBean.details));
        }

        convertView.setOnClickListener(new onItem(position, parent.getContext()));
        return convertView;
    }

    class onItem implements View.OnClickListener {
        int position;
        Context context;

        public onItem(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The item is fetched when the row is tapped, not when it is bound, so it comes from
            // whatever list the adapter holds at click time.
            ActivityReporterContent_.IntentBuilder_ intentBuilder = new ActivityReporterContent_.IntentBuilder_(context);
            intentBuilder.get().putExtra("getInteractListBean", getItem(position));
            intentBuilder.get().putExtra("mType", issmallreporter);
            intentBuilder.start();
        }
    }

    public void addData(List<GetInteractListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
