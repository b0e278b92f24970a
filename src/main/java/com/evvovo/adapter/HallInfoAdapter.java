/*
 * Shows a list of institution information entries, each with a title, a name line and an optional
 * image, and opens a detail screen when a row is tapped. The caller hands over the rows through
 * addData, which redraws the list. Each call to getView reuses or inflates a row, looks its child
 * views up through VHUtil.ViewHolder, and rebinds every field from the item at that position.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.goverment.ActivityInfo;
import com.evvovo.responbean.GetinstitutionsInfolistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class HallInfoAdapter extends BaseAdapter {
    /**
     * Starts empty so that getCount returns 0 before addData is first called; addData swaps in the
     * caller's list rather than copying it.
     */
    private List<GetinstitutionsInfolistRsp> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetinstitutionsInfolistRsp getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hall_info_item, parent, false);
        }
        // The listener is set again on every bind because rows are recycled, so each click reads
        // the position that this row now shows and passes that item's infoid to ActivityInfo.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(parent.getContext(),ActivityInfo.class);
                intent.putExtra("infoid",getItem(position).infoid);
                IntentUtils.getInstance().startActivity(parent.getContext(),intent);
            }
        });
        TextView title = (TextView) VHUtil.ViewHolder.get(view, R.id.title);
        TextView filedname = (TextView)  VHUtil.ViewHolder.get(view, R.id.filedname);
        ImageView img = (ImageView) VHUtil.ViewHolder.get(view, R.id.img);
        // A null or empty indeximg hides the image. Both branches set visibility, so a recycled
        // row that last showed an image does not keep it.
        if (getItem(position).indeximg != null && getItem(position).indeximg.length()>=1){
            img.setVisibility(View.VISIBLE);
            GlideTools.GlideGif(parent.getContext(), getItem(position).indeximg,img,R.drawable.gallery_list_default);
        }else {
            img.setVisibility(View.GONE);
        }
        title.setText(getItem(position).title);
        filedname.setText(getItem(position).agname);
        return view;
    }

    public void addData(List<GetinstitutionsInfolistRsp> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
