/*
 * Binds a paged news feed into a RecyclerView using three row layouts: a three-thumbnail row, a
 * single big-image row, and a default row with one thumbnail, an optional video icon and a time
 * line. Rows arrive through notifyData and ad data through notifyAd, and both trigger a full
 * rebind. While binding, the three-thumbnail and default rows also take ads from the first ad
 * response: a carousel on row 0, and a small or big inline ad on rows whose index matches an ad's
 * slot. Clicks on news go to NewsClickListener, and clicks on ads go to AdListener.clickAd.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.responbean.GetHeadLineDataRsp;
import com.evvovo.responbean.GetNewsadListRsp;
import com.evvovo.tools.AdListener;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.NewsClickListener;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the page-1 list in notifyData and appended to for later pages.
     */
    private List<GetHeadLineDataRsp> datas = new ArrayList<>();

    /**
     * Only the default row layout reads this; any value other than 1 hides the time but keeps its
     * space.
     */
    int isShowtime = 1; //News List Time Tag default show : isShowtime == 1

    /**
     * Only element 0 is read when binding ads; empty until notifyAd.
     */
    private List<GetNewsadListRsp> getNewsadListRsps = new ArrayList<>();

    /**
     * Taken from the first parent seen in onCreateViewHolder, so it is null until a row has been
     * created; the big-image and ad image loads use it.
     */
    private Context context;

    public NewsListAdapter(){

    }

    public NewsListAdapter(int isShowtime){
        this.isShowtime = isShowtime;
    }

    /**
     * linktype 6 is checked first, so it keeps the three-thumbnail layout even when isbigimgmodal
     * is 1. Otherwise isbigimgmodal 1 yields 100, and every other row uses its own linktype; for
     * example, linktype 5 with isbigimgmodal 0 gives view type 5.
     */
    @Override
    public int getItemViewType(int position) {

        if (datas.get(position).linktype == 6) return 6;

        return datas.get(position).isbigimgmodal == 1 ? 100 : datas.get(position).linktype;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null){
            context = parent.getContext();
        }
        // Only 6 and 100 have their own layouts; every other view type, including each raw
        // linktype, inflates the default layout, though RecyclerView still keeps a separate
        // recycled pool per view type.
        switch (viewType){

            case 6 :
                return new ViewHolderType2(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_item3,parent,false));

            case 100 :
                return new ViewHolderType3(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_item_bigimg,parent,false));

            default:
                return new ViewHolderType1(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_item2,parent,false));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the same rule as getItemViewType, so the cast in each branch matches the
        // holder class onCreateViewHolder built for that type.
        switch (getItemViewType(position)){

            case 6:
                ViewHolderType2 h2 = (ViewHolderType2) holder;
                // A NullPointerException from the ad binding is caught and logged, so the news
                // content below is still bound.
                try {
                    newsAdImg(position,h2);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

                h2.itemView.setOnClickListener(new NewsClickListener(datas.get(position).newsid,datas.get(position).connectid,datas.get(position).linktype,datas.get(position).connecturl,datas.get(position).veer));



                // Pads or trims the comma-separated thumbnail list to exactly three entries; for
                // example "a,b" gives ["a","b",""] and "a,b,c,d" gives ["a","b","c"].
                String[] imgs = new String[3];
                String[] all = datas.get(position).breviaryimges.split(",");
                for (int i = 0; i < imgs.length; i++) {
                    imgs[i] = (i < all.length) ? all[i] : "";
                }

                // Each slot gets the same placeholder and last argument 12, including slots padded
                // with an empty string.
                GlideTools.GlideRounded(holder.itemView.getContext(),imgs[0],h2.left,R.drawable.channel_pic_moren,12);
                GlideTools.GlideRounded(holder.itemView.getContext(),imgs[1],h2.center,R.drawable.channel_pic_moren,12);
                GlideTools.GlideRounded(holder.itemView.getContext(),imgs[2],h2.right,R.drawable.channel_pic_moren,12);




                h2.title.setText(datas.get(position).title);
                h2.num.setText(String.valueOf(datas.get(position).clicknum));
                h2.time.setText(TimeType.time(datas.get(position).releasetime));

                break;

            case 100:
                ViewHolderType3 h3 = (ViewHolderType3) holder;
                h3.itemView.setOnClickListener(new NewsClickListener(datas.get(position).newsid,datas.get(position).connectid,datas.get(position).linktype,datas.get(position).connecturl,datas.get(position).veer));

                // Here the whole breviaryimges value is passed as one image address, unlike the
                // three-thumbnail row, which splits it on commas.
                GlideTools.GlideRounded(context,datas.get(position).breviaryimges,h3.bigImg,R.drawable.channel_pic_moren, 12);
                h3.title.setText(datas.get(position).title);
                h3.time.setText(TimeType.time(datas.get(position).releasetime));
                h3.lookNum.setText(String.valueOf(datas.get(position).clicknum));

                h3.type.setText(datas.get(position).articletype);
                // Hidden with GONE when articletype is null or empty, so the tag takes no space;
                // the default row applies the same rule.
                h3.type.setVisibility((datas.get(position).articletype == null || datas.get(position).articletype.length() <= 0) ? View.GONE : View.VISIBLE);

                break;


            default:
                ViewHolderType1 h1 = (ViewHolderType1) holder;

                try {
                    newsAd(position,h1);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

                // Unlike the other two layouts, this one sets the news handler on item2 rather
                // than on the whole row view.
                h1.item2.setOnClickListener(new NewsClickListener(datas.get(position).newsid,datas.get(position).connectid,datas.get(position).linktype,datas.get(position).connecturl,datas.get(position).veer));

                h1.title2.setText(datas.get(position).title);
                h1.num2.setText(String.valueOf(datas.get(position).clicknum));

                h1.type.setText(datas.get(position).articletype);
                h1.type.setVisibility((datas.get(position).articletype == null || datas.get(position).articletype.length() <= 0) ? View.GONE : View.VISIBLE);






                h1.video.setVisibility(datas.get(position).linktype == 5 ? View.VISIBLE : View.GONE);

                GlideTools.GlideRounded(holder.itemView.getContext(),datas.get(position).breviaryimges,h1.img,R.drawable.channel_pic_moren,12);
                h1.time2.setText(TimeType.time(datas.get(position).releasetime));

                // INVISIBLE rather than GONE keeps the space the time takes in the layout.
                if (isShowtime == 1){
                    h1.time2.setVisibility(View.VISIBLE);
                }else {
                    h1.time2.setVisibility(View.INVISIBLE);
                }

                break;

        }


    }

    /**
     * Holder for the default layout; besides the news views it carries the carousel and both
     * inline ad blocks, which newsAd shows or hides per position.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder{

        ImageView img;
        ImageView video;
        TextView title2;
        TextView time2;
        TextView num2;
        TextView type;


        RollPagerView rollPagerView;
        NewsListRollAdapter adapter;

        LinearLayout item2;

        LinearLayout newsAdBig;
        TextView titleBig;
        ImageView imgBig;

        LinearLayout newsAdSmall;
        TextView titleSmall;
        ImageView imgSmall;

        public ViewHolderType1(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            video = (ImageView) itemView.findViewById(R.id.video);
            title2 = (TextView) itemView.findViewById(R.id.title);
            type = (TextView) itemView.findViewById(R.id.type);
            time2 = (TextView) itemView.findViewById(R.id.time);
            num2 = (TextView) itemView.findViewById(R.id.num);

            // Each holder gets its own carousel adapter, which newsAd fills only when the holder
            // is bound at position 0; the hint view is cleared.
            rollPagerView = (RollPagerView) itemView.findViewById(R.id.newsRoll);
            rollPagerView.setHintView(null);
            adapter = new NewsListRollAdapter();
            rollPagerView.setAdapter(adapter);

            item2 = (LinearLayout) itemView.findViewById(R.id.item2);

            newsAdBig = (LinearLayout) itemView.findViewById(R.id.newsAdBig);
            titleBig = (TextView) itemView.findViewById(R.id.titleAd);
            imgBig = (ImageView) itemView.findViewById(R.id.imgAd);

            newsAdSmall = (LinearLayout) itemView.findViewById(R.id.newsAdSmall);
            titleSmall = (TextView) itemView.findViewById(R.id.titleSmall);
            imgSmall = (ImageView) itemView.findViewById(R.id.imgSmall);

        }
    }

    /**
     * Holder for the three-thumbnail layout, with the same carousel and inline ad views as
     * ViewHolderType1, driven by newsAdImg.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder{

        ImageView left;
        ImageView center;
        ImageView right;

        TextView title;
        TextView time;
        TextView num;

        RollPagerView rollPagerView;
        NewsListRollAdapter adapter;

        LinearLayout item2;

        LinearLayout newsAdBig;
        TextView titleBig;
        ImageView imgBig;

        LinearLayout newsAdSmall;
        TextView titleSmall;
        ImageView imgSmall;

        public ViewHolderType2(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            num = (TextView) itemView.findViewById(R.id.num);

            left = (ImageView) itemView.findViewById(R.id.left);
            center = (ImageView) itemView.findViewById(R.id.center);
            right = (ImageView) itemView.findViewById(R.id.right);

            rollPagerView = (RollPagerView) itemView.findViewById(R.id.newsRoll);
            rollPagerView.setHintView(null);
            adapter = new NewsListRollAdapter();
            rollPagerView.setAdapter(adapter);

            item2 = (LinearLayout) itemView.findViewById(R.id.item2);

            newsAdBig = (LinearLayout) itemView.findViewById(R.id.newsAdBig);
            titleBig = (TextView) itemView.findViewById(R.id.titleAd);
            imgBig = (ImageView) itemView.findViewById(R.id.imgAd);

            newsAdSmall = (LinearLayout) itemView.findViewById(R.id.newsAdSmall);
            titleSmall = (TextView) itemView.findViewById(R.id.titleSmall);
            imgSmall = (ImageView) itemView.findViewById(R.id.imgSmall);
        }
    }

    /**
     * Holder for the big-image layout; it has no ad views, so big-image rows never show the
     * carousel or inline ads.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder{

        View itemView;

        ImageView bigImg;
        TextView title;
        TextView time;
        TextView lookNum;
        TextView type;

        public ViewHolderType3(View itemView) {
            super(itemView);
            this.itemView = itemView;
            bigImg = (ImageView) itemView.findViewById(R.id.big_img);
            title = (TextView) itemView.findViewById(R.id.big_title);
            type = (TextView) itemView.findViewById(R.id.big_type);
            time = (TextView) itemView.findViewById(R.id.big_time);
            lookNum = (TextView) itemView.findViewById(R.id.big_num);
        }
    }

    /**
     * Page 1 adopts the given list as the adapter's own, and later pages append to it, so the list
     * passed for page 1 is itself extended by later pages. Any page other than 1, including 0,
     * counts as a later page.
     */
    public void notifyData(List<GetHeadLineDataRsp> datas,int page){
        if (page == 1){
            this.datas = datas;
        }else {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list. On a null list, newsAd returns after hiding its ad views, and
     * newsAdImg's NullPointerException is caught in onBindViewHolder.
     */
    public void notifyAd(List<GetNewsadListRsp> getNewsadListRsps){
        this.getNewsadListRsps = getNewsadListRsps;
        notifyDataSetChanged();
    }

    /**
     * Hides all ad views first so a recycled holder does not keep the previous row's ad. The
     * carousel then appears only at position 0, when the first ad response has carousel entries.
     * Each inline ad sits at position (newscateshow + 1) * 3; for example, newscateshow 0 gives
     * position 3 and 2 gives 9. The first matching ad wins and the method returns, with
     * adshowstyle 0 selecting the small block and any other value the big one.
     */
    private void newsAdImg(int position, ViewHolderType2 h1) throws NullPointerException{

        h1.newsAdSmall.setVisibility(View.GONE);

        h1.newsAdBig.setVisibility(View.GONE);

        h1.rollPagerView.setVisibility(View.GONE);

        if(position == 0 && getNewsadListRsps.size() > 0 && getNewsadListRsps.get(0).lunbolist.size() > 0){
            h1.adapter.notifyData(getNewsadListRsps.get(0).lunbolist);
            h1.rollPagerView.setVisibility(View.VISIBLE);
        }else {
            h1.rollPagerView.setVisibility(View.GONE);
        }

        if (getNewsadListRsps.size() > 0 && getNewsadListRsps.get(0).adlist.size() > 0){
            // Entries that do not match only re-hide both blocks, which were already hidden above,
            // so a later entry can still match.
            for (int i = 0; i < getNewsadListRsps.get(0).adlist.size(); i++) {
                if (position == (getNewsadListRsps.get(0).adlist.get(i).newscateshow + 1) * 3){

                    if (getNewsadListRsps.get(0).adlist.get(i).adshowstyle == 0) {
                        h1.newsAdSmall.setOnClickListener(new newsAdClick(getNewsadListRsps.get(0).adlist.get(i)));
                        h1.newsAdSmall.setVisibility(View.VISIBLE);
                        h1.newsAdBig.setVisibility(View.GONE);
                        h1.titleSmall.setText(getNewsadListRsps.get(0).adlist.get(i).pname);
                        // Images here use GlideRounded, whereas newsAd loads the same ad images
                        // with GlideGif and the banner placeholder.
                        GlideTools.GlideRounded(context, getNewsadListRsps.get(0).adlist.get(i).imgurl, h1.imgSmall, R.drawable.channel_pic_moren, 12);
                    }else {
                        h1.newsAdBig.setOnClickListener(new newsAdClick(getNewsadListRsps.get(0).adlist.get(i)));
                        h1.newsAdSmall.setVisibility(View.GONE);
                        h1.newsAdBig.setVisibility(View.VISIBLE);
                        h1.titleBig.setText(getNewsadListRsps.get(0).adlist.get(i).pname);
                        GlideTools.GlideRounded(context,getNewsadListRsps.get(0).adlist.get(i).imgurl,h1.imgBig, R.drawable.banner_default,12);
                    }
                    return;
                }else {
                    h1.newsAdBig.setVisibility(View.GONE);
                    h1.newsAdSmall.setVisibility(View.GONE);
                }
            }
        }else {
            h1.newsAdBig.setVisibility(View.GONE);
            h1.newsAdSmall.setVisibility(View.GONE);
        }

    }



    /**
     * Applies the same placement rules as newsAdImg for the default layout: carousel only at
     * position 0, inline ads at (newscateshow + 1) * 3 with the first match winning, and
     * adshowstyle 0 for the small block. It also returns right after hiding the ad views when no
     * ad list has been set.
     */
    private void newsAd(int position, ViewHolderType1 h1) throws NullPointerException{

        h1.newsAdSmall.setVisibility(View.GONE);

        h1.newsAdBig.setVisibility(View.GONE);

        h1.rollPagerView.setVisibility(View.GONE);

        // Placed after the hiding steps so a null ad list still leaves the row with no stale ad
        // views.
        if (getNewsadListRsps == null) {
            return ;
        }

        if(position == 0 && getNewsadListRsps.size() > 0 && getNewsadListRsps.get(0).lunbolist.size() > 0){
            h1.adapter.notifyData(getNewsadListRsps.get(0).lunbolist);
            h1.rollPagerView.setVisibility(View.VISIBLE);
        }else {
            h1.rollPagerView.setVisibility(View.GONE);
        }

        if (getNewsadListRsps.size() > 0 && getNewsadListRsps.get(0).adlist.size() > 0){
            for (int i = 0; i < getNewsadListRsps.get(0).adlist.size(); i++) {
                if (position == (getNewsadListRsps.get(0).adlist.get(i).newscateshow + 1) * 3){

                    if (getNewsadListRsps.get(0).adlist.get(i).adshowstyle == 0) {
                        h1.newsAdSmall.setOnClickListener(new newsAdClick(getNewsadListRsps.get(0).adlist.get(i)));
                        h1.newsAdSmall.setVisibility(View.VISIBLE);
                        h1.newsAdBig.setVisibility(View.GONE);
                        h1.titleSmall.setText(getNewsadListRsps.get(0).adlist.get(i).pname);
                        GlideTools.GlideGif(context, getNewsadListRsps.get(0).adlist.get(i).imgurl, h1.imgSmall,R.drawable.banner_default);
                    }else {
                        h1.newsAdBig.setOnClickListener(new newsAdClick(getNewsadListRsps.get(0).adlist.get(i)));
                        h1.newsAdSmall.setVisibility(View.GONE);
                        h1.newsAdBig.setVisibility(View.VISIBLE);
                        h1.titleBig.setText(getNewsadListRsps.get(0).adlist.get(i).pname);
                        GlideTools.GlideGif(context,getNewsadListRsps.get(0).adlist.get(i).imgurl,h1.imgBig,R.drawable.banner_default);
                    }
                    return;
                }else {
                    h1.newsAdBig.setVisibility(View.GONE);
                    h1.newsAdSmall.setVisibility(View.GONE);
                }
            }
        }else {
            h1.newsAdBig.setVisibility(View.GONE);
            h1.newsAdSmall.setVisibility(View.GONE);
        }

    }
    /**
     * Captures the ad entry itself rather than its index, so a tap uses the ad that was bound even
     * if notifyAd has replaced the list since.
     */
    private class newsAdClick implements View.OnClickListener{

        GetNewsadListRsp.AdlistBean adlistBean;

        newsAdClick(GetNewsadListRsp.AdlistBean adlistBean) {
            this.adlistBean = adlistBean;
        }

        @Override
        public void onClick(View v) {

            AdListener.clickAd(adlistBean.pid,adlistBean.url,v.getContext(),adlistBean.isshowhead,false);

        }
    }
}
