/*
 * Lists info items with a thumbnail, a title and a release time. Views are looked up through
 * VHUtil.ViewHolder.get on each recycled row instead of a holder class. A row click opens
 * ActivityInfodetail_ when the ismediaself value passed to addData is 3, and ActivityInfo_
 * otherwise; either way it passes the item's infoid.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.activityNews.ActivityInfo_;
import com.evvovo.activityNews.ActivityInfodetail_;
import com.evvovo.responbean.GetinstitutionsInfolistBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends BaseAdapter {
    /**
     * Replaced as a whole by addData; getCount throws if null is passed there.
     */
    private List<GetinstitutionsInfolistBean> list = new ArrayList<GetinstitutionsInfolistBean>();
    /**
     * Read at click time, so a later addData changes where already bound rows navigate.
     */
    int ismediaself;
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetinstitutionsInfolistBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_info_item, parent, false);
        }
        // A new listener on each bind keeps the click tied to this row's current position after
        // recycling.
        convertView.setOnClickListener(new itemClick(parent.getContext(),position));
        
        ImageView img = (ImageView) VHUtil.ViewHolder.get(convertView, R.id.img);
        // The thumbnail is a quarter of the screen wide with a 4:3 ratio, for example 1080 px
        // gives 270 x 202 (202.5 truncated).
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        params.width = App.getScreenWidth()/4;
        params.height = (int) (params.width * 0.75);
        TextView title = (TextView) VHUtil.ViewHolder.get(convertView, R.id.title);
        TextView filedname = (TextView) VHUtil.ViewHolder.get(convertView, R.id.filedname);

        /** 没有图片地址时隐藏图片 */
        img.setVisibility(TextUtils.isEmpty(getItem(position).indeximg)?View.GONE:View.VISIBLE);

        // Loads even when the view is hidden; channel_pic_moren is the image options' placeholder.
        App.getInstance().loader.displayImage(getItem(position).indeximg, img, DIOUtil.options(R.drawable.channel_pic_moren));

        title.setText(getItem(position).title);
        filedname.setText(getItem(position).releasetime);
        
        return convertView;
    }

    /**
     * Stores the caller's list without copying and refreshes.
     */
    public void addData(List<GetinstitutionsInfolistBean> list,int ismediaself) {
        this.list = list;
        this.ismediaself = ismediaself;
        notifyDataSetChanged();
    }
    
    class itemClick implements View.OnClickListener{
    	Context context;
    	int position;
    	
		
    	public itemClick(Context context, int position) {
			super();
			this.context = context;
			this.position = position;
		}


		@Override
		public void onClick(View v) {	
			// Only 3 picks ActivityInfodetail_; every other value goes to ActivityInfo_.
			if (ismediaself==3) {
				ActivityInfodetail_.IntentBuilder_ infodetail_ = new ActivityInfodetail_.IntentBuilder_(context);
				infodetail_.get().putExtra("infoid",getItem(position).infoid);
				infodetail_.start();
			}else{
				ActivityInfo_.IntentBuilder_ infodetail_ = new ActivityInfo_.IntentBuilder_(context);
				infodetail_.get().putExtra("infoid",getItem(position).infoid);
				infodetail_.start();
			}
		}
    	
    }
    
}
