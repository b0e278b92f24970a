/*
 * Binds a user's activity feed into list rows where every row shows the same profile (name from
 * user.locke and head image), and each bean's conntype picks one of four sub-layouts inside a
 * single inflated item. getView caches child lookups in a ViewHolder stored on the row's tag,
 * calls setLayoutShow to reveal the chosen sub-layout, fills it from the bean and rebinds its
 * click handlers. A tap on a like button goes through dianzan, which builds one of three request
 * beans and sends it with App.requestJsonData. The response listeners show the server message and
 * then report to the host through JianTouListener with tag 5, while arrow taps report tags 1 to 3
 * with the row position through the same listener.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.MyBaseAdapter;
import com.evvovo.mine.ActivityUserDynamicIshow;
import com.evvovo.mine.ActivityUserDynamicIshowComment;
import com.evvovo.mine.ActivityUserDynamicNews;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.news.NewsPictureDetailsActivity;
import com.evvovo.requestbean.BeanSetDiscussTop;
import com.evvovo.requestbean.BeanSetInteractCommentSupport;
import com.evvovo.requestbean.SetSourceSharepraiseReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.responbean.GetInteractDetialBean;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.SetDiscussTopBean;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.view.CircularImage;
import com.evvovo.view.NoScrollGridView;

/**
 * Rows come from mList, and mInflater and mContext are taken from MyBaseAdapter; a row's type is
 * read from each bean's conntype on every bind.
 */
public class UserDynamicAdapter extends MyBaseAdapter<GetActivestatesListBean>{

    /**
     * Profile shown on every row, and also sent to the detail screens as the "user" extra, so its
     * type has to fit an Intent.putExtra overload.
     */
    public GetMemberInformation user;
    
    /**
     * Host callback; arrow taps and like responses call it without a null check, so the
     * constructor must receive a non-null listener.
     */
    JianTouListener mListener;
    public UserDynamicAdapter(Context context, JianTouListener listener,GetMemberInformation user) {
        super(context);
        mListener= listener;
        this.user=user;
    }


    /**
     * The list recycles convertView, so a row may arrive still showing another conntype's content
     * and handlers; each branch resets visibility through setLayoutShow and rebinds the handlers
     * it uses.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // First use of this row view: inflate the item that contains all four sub-layouts and look
        // up every child once, so later binds only read the holder back from the tag.
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.layout_user_dynamic_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name1 = (TextView)convertView.findViewById(R.id.name1);
            viewHolder.name2 = (TextView)convertView.findViewById(R.id.name2);
            viewHolder.name3 = (TextView)convertView.findViewById(R.id.name3);
            viewHolder.name4 = (TextView)convertView.findViewById(R.id.name4);
            
            viewHolder.doWhat1 = (TextView)convertView.findViewById(R.id.doWhat1);
            viewHolder.doWhat2 = (TextView)convertView.findViewById(R.id.doWhat2);
            viewHolder.doWhat3 = (TextView)convertView.findViewById(R.id.doWhat3);
            viewHolder.doWhat4 = (TextView)convertView.findViewById(R.id.doWhat4);
            
            viewHolder.comment1 = (TextView)convertView.findViewById(R.id.comment1);
            viewHolder.comment2 = (TextView)convertView.findViewById(R.id.comment2);
            viewHolder.comment3 = (TextView)convertView.findViewById(R.id.comment3);
            viewHolder.time1 = (TextView)convertView.findViewById(R.id.time1);
            viewHolder.time2 = (TextView)convertView.findViewById(R.id.time2);
            viewHolder.time3 = (TextView)convertView.findViewById(R.id.time3);
            viewHolder.time4 = (TextView)convertView.findViewById(R.id.time4);
            viewHolder.zan_num1 = (CheckedTextView)convertView.findViewById(R.id.zan_num1);
            viewHolder.zan_num2 = (CheckedTextView)convertView.findViewById(R.id.zan_num2);
            viewHolder.zan_num3 = (CheckedTextView)convertView.findViewById(R.id.zan_num3);
            viewHolder.comment_num1 = (TextView)convertView.findViewById(R.id.comment_num1);
            viewHolder.comment_num2 = (TextView)convertView.findViewById(R.id.comment_num2);
            viewHolder.comment_num3 = (TextView)convertView.findViewById(R.id.comment_num3);
            
            viewHolder.details1 = (TextView)convertView.findViewById(R.id.details1);
            viewHolder.details2 = (TextView)convertView.findViewById(R.id.details2);
            viewHolder.details4 = (TextView)convertView.findViewById(R.id.details4);
            viewHolder.jiantou1 = (TextView)convertView.findViewById(R.id.jiantou1);
            viewHolder.jiantou2 = (TextView)convertView.findViewById(R.id.jiantou2);
            viewHolder.jiantou3 = (TextView)convertView.findViewById(R.id.jiantou3);
            viewHolder.jiantou4 = (TextView)convertView.findViewById(R.id.jiantou4);
            
            viewHolder.zhiding = (TextView)convertView.findViewById(R.id.zhiding);
            
            viewHolder.img1 = (ImageView)convertView.findViewById(R.id.img1);
            viewHolder.img2 = (ImageView)convertView.findViewById(R.id.img2);
            viewHolder.img4 = (ImageView)convertView.findViewById(R.id.img4);

            viewHolder.layout1 = (LinearLayout) convertView.findViewById(R.id.layout1);
            viewHolder.layout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
            viewHolder.layout3 = (LinearLayout) convertView.findViewById(R.id.layout3);
            viewHolder.layout4 = (LinearLayout) convertView.findViewById(R.id.layout4);

            viewHolder.img_head1 = (CircularImage)convertView.findViewById(R.id.img_head1);
            viewHolder.img_head2 = (CircularImage)convertView.findViewById(R.id.img_head2);
            viewHolder.img_head3 = (CircularImage)convertView.findViewById(R.id.img_head3);
            viewHolder.img_head4 = (CircularImage)convertView.findViewById(R.id.img_head4);
            
            viewHolder.gridview = (NoScrollGridView)convertView.findViewById(R.id.gridview);
            viewHolder.img_big = (ImageView)convertView.findViewById(R.id.img_big);
            
            
            // Storing the holder on the view is what lets the else branch skip all the
            // findViewById calls on recycled rows.
            convertView.setTag(viewHolder);
            
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        
        // The bean and position are captured by the click handlers below, so each handler acts on
        // the item it was bound for, not on whatever the view shows later.
        final GetActivestatesListBean bean= mList.get(position);
        // conntype to sub-layout: 1 uses layout3 with an image grid, 2 uses layout2, 4 uses
        // layout4, while 6, 12 and every other value use layout1. The numeric suffix of each
        // holder field matches the layout it lives in.
        switch (bean.conntype) {
            case 1:
                setLayoutShow(3,viewHolder.layout1,viewHolder.layout2,viewHolder.layout3,viewHolder.layout4);
                // The name comes from the shared user, not the bean, because every row is this
                // user's activity.
                viewHolder.name3.setText(user.locke);
                viewHolder.comment3.setText(bean.title);
                viewHolder.time3.setText(TimeType.time(bean.dotime));
                // Concatenating with an empty string turns the count into its text form before it
                // is shown.
                viewHolder.zan_num3.setText(""+bean.praisenum);
                // ispraise drives both the checked state here and, compared with 1, the
                // already-liked test passed to dianzan below.
                viewHolder.zan_num3.setChecked(bean.ispraise!=0);
                viewHolder.comment_num3.setText(""+bean.commentnum);
                // The pin marker is hidden for this type only.
                viewHolder.zhiding.setVisibility(View.GONE);
                viewHolder.doWhat3.setText(bean.dowhat);
                GlideTools.Glide(mContext,user.headimg!=null?user.headimg:"",viewHolder.img_head3,R.drawable.dongtai_touxian);
                
                
                // Arrow taps on layout3 rows report tag 3 with this row's position.
                viewHolder.jiantou3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mListener.execute(3, position);
                    }
                });
                // This type shows the multi-image grid and hides the single large image.
                viewHolder.gridview.setVisibility(View.VISIBLE);
                viewHolder.img_big.setVisibility(View.GONE);
                // A new grid adapter on each bind keeps a recycled row from carrying over the
                // images of its previous item; the holder keeps the reference.
                viewHolder.mGridViewAdapter = new IShowGridViewAdapter();
                viewHolder.gridview.setAdapter(viewHolder.mGridViewAdapter);
                // The bean's showimgs list feeds the grid's cells.
                viewHolder.mGridViewAdapter.addAll(bean.showimgs);
                
                
                // Sends connid with type 3, so dianzan builds a SetSourceSharepraiseReq and puts
                // the id in its showid field.
                viewHolder.zan_num3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dianzan(bean.connid, 3,bean.ispraise==1);
                    }
                });

                // Row tap opens ActivityUserDynamicIshow with the bean and user, started for a
                // result with request code 1.
                viewHolder.layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityUserDynamicIshow.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("user", user);
                        IntentUtils.getInstance().startActivityResult(v.getContext(), intent,1);
                    }
                });

                break;
            case 2:
                // Layout2 rows show bodys as the main text and the title in the details line.
                setLayoutShow(2,viewHolder.layout1,viewHolder.layout2,viewHolder.layout3,viewHolder.layout4);
                viewHolder.name2.setText(user.locke);
                viewHolder.comment2.setText(bean.bodys);
                viewHolder.time2.setText(TimeType.time(bean.dotime));
                viewHolder.zan_num2.setText(""+bean.praisenum);
                viewHolder.zan_num2.setChecked(bean.ispraise!=0);
                viewHolder.comment_num2.setText(""+bean.commentnum);
                viewHolder.details2.setText(bean.title);
                viewHolder.doWhat2.setText(bean.dowhat);
                // A null list image is swapped for an empty string before it is handed to
                // GlideTools.
                GlideTools.Glide(mContext,bean.listimg!=null?bean.listimg:"",viewHolder.img2,R.drawable.pic_dongtai);
                GlideTools.Glide(mContext,user.headimg!=null?user.headimg:"",viewHolder.img_head2,R.drawable.dongtai_touxian);
                // The thumbnail becomes a square one fifth of the screen width; on a
                // 1080-pixel-wide screen both sides are 216 pixels.
                viewHolder.img2.getLayoutParams().width=ScreenUtil.getScreenWidth(mContext)/5;
                viewHolder.img2.getLayoutParams().height=ScreenUtil.getScreenWidth(mContext)/5;



                // Arrow taps on layout2 rows report tag 2 with this row's position.
                viewHolder.jiantou2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mListener.execute(2, position);
                    }
                });
                // Type 2 makes dianzan send a BeanSetInteractCommentSupport with connid as the
                // comment id.
                viewHolder.zan_num2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dianzan(bean.connid, 2, bean.ispraise==1);
                    }
                });
                // Row tap opens ActivityUserDynamicIshowComment with the bean and user, request
                // code 1.
                viewHolder.layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityUserDynamicIshowComment.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("user",user);
                        IntentUtils.getInstance().startActivityResult(v.getContext(), intent,1);
                    }
                });
                break;
            case 4:
                // Display-only branch: no click handler is bound here, and jiantou4 is not given
                // one anywhere in this adapter.
                setLayoutShow(4,viewHolder.layout1,viewHolder.layout2,viewHolder.layout3,viewHolder.layout4);
                viewHolder.name4.setText(user.locke);
                viewHolder.time4.setText(TimeType.time(bean.dotime));
                viewHolder.details4.setText(bean.title);
                viewHolder.doWhat4.setText(bean.dowhat);
                GlideTools.Glide(mContext,user.headimg!=null?user.headimg:"",viewHolder.img_head4,R.drawable.dongtai_touxian);
                viewHolder.img4.getLayoutParams().width=ScreenUtil.getScreenWidth(mContext)/5;
                viewHolder.img4.getLayoutParams().height=ScreenUtil.getScreenWidth(mContext)/5;
                GlideTools.Glide(mContext,bean.listimg,viewHolder.img4,R.drawable.pic_dongtai);
                break;
            case 6:
                // Layout1 row for a news item: the thumbnail and title lead to the news page by
                // listid, and the row leads to the user's news activity screen.
                setLayoutShow(1,viewHolder.layout1,viewHolder.layout2,viewHolder.layout3,viewHolder.layout4);
                viewHolder.name1.setText(user.locke);
                viewHolder.comment1.setText(bean.bodys);
                viewHolder.time1.setText(TimeType.time(bean.dotime));
                viewHolder.zan_num1.setChecked(bean.ispraise!=0);
                viewHolder.zan_num1.setText(""+bean.praisenum);
                viewHolder.comment_num1.setText(""+bean.commentnum);
                viewHolder.details1.setText(bean.title);
                viewHolder.doWhat1.setText(bean.dowhat);
                viewHolder.img1.getLayoutParams().width=ScreenUtil.getScreenWidth(mContext)/5;
                viewHolder.img1.getLayoutParams().height=ScreenUtil.getScreenWidth(mContext)/5;
                GlideTools.Glide(mContext,bean.listimg,viewHolder.img1,R.drawable.pic_dongtai);
                GlideTools.Glide(mContext,user.headimg!=null?user.headimg:"",viewHolder.img_head1,R.drawable.dongtai_touxian);


                // Every layout1 row reports tag 1 from its arrow, whatever its conntype.
                viewHolder.jiantou1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mListener.execute(1, position);
                    }
                });
                
                // Thumbnail and title both open NewsDetailsActivity, keyed by listid rather than
                // connid.
                viewHolder.img1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, bean.listid);
                        IntentUtils.getInstance().startActivity(mContext, intent);
                    }
                });
                viewHolder.details1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, bean.listid);
                        IntentUtils.getInstance().startActivity(mContext, intent);
                    }
                });
                
                // Type 1 makes dianzan send a BeanSetDiscussTop with connid as the comment id.
                viewHolder.zan_num1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dianzan(bean.connid, 1,bean.ispraise==1);
                    }
                });
                // Row tap opens ActivityUserDynamicNews with the bean and user, request code 1.
                viewHolder.layout1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, ActivityUserDynamicNews.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("user",user);
                        IntentUtils.getInstance().startActivityResult(mContext, intent,1);
                    }
                });
                break;

            case 12:
                // Same layout1 binding as conntype 6, except that the thumbnail and title open
                // NewsPictureDetailsActivity.
                setLayoutShow(1,viewHolder.layout1,viewHolder.layout2,viewHolder.layout3,viewHolder.layout4);
                viewHolder.name1.setText(user.locke);
                viewHolder.comment1.setText(bean.bodys);
                viewHolder.time1.setText(TimeType.time(bean.dotime));
                viewHolder.zan_num1.setChecked(bean.ispraise!=0);
                viewHolder.zan_num1.setText(""+bean.praisenum);
                viewHolder.comment_num1.setText(""+bean.commentnum);
                viewHolder.details1.setText(bean.title);
                viewHolder.doWhat1.setText(bean.dowhat);
                viewHolder.img1.getLayoutParams().width=ScreenUtil.getScreenWidth(mContext)/5;
                viewHolder.img1.getLayoutParams().height=ScreenUtil.getScreenWidth(mContext)/5;
                GlideTools.Glide(mContext,bean.listimg,viewHolder.img1,R.drawable.pic_dongtai);
                GlideTools.Glide(mContext,user.headimg!=null?user.headimg:"",viewHolder.img_head1,R.drawable.dongtai_touxian);


                viewHolder.jiantou1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mListener.execute(1, position);
                    }
                });
                
                viewHolder.img1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(mContext, NewsPictureDetailsActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, bean.listid);
                        IntentUtils.getInstance().startActivity(mContext, intent);
                    }
                });
                viewHolder.details1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(mContext, NewsPictureDetailsActivity.class);
                        intent.putExtra(BaseConstant.NEWS_ID, bean.listid);
                        IntentUtils.getInstance().startActivity(mContext, intent);
                    }
                });
                
                viewHolder.zan_num1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dianzan(bean.connid, 1,bean.ispraise==1);
                    }
                });
                // The empty handler replaces any ActivityUserDynamicNews handler a recycled
                // layout1 row may carry from conntype 6, so tapping the row does nothing.
                viewHolder.layout1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            default:
                // This also covers conntype 0 and any type added later. The arrow, the like button
                // and the row handler are rebound here, and the thumbnail and title handlers are cleared.
                setLayoutShow(1,viewHolder.layout1,viewHolder.layout2,viewHolder.layout3,viewHolder.layout4);
                // A recycled layout1 row may still hold the news handlers bound for conntype 6 or
                // 12, so they are removed before binding.
                viewHolder.img1.setOnClickListener(null);
                viewHolder.details1.setOnClickListener(null);
                viewHolder.name1.setText(user.locke);
                viewHolder.comment1.setText(bean.bodys);
                viewHolder.time1.setText(TimeType.time(bean.dotime));
                viewHolder.zan_num1.setChecked(bean.ispraise!=0);
                viewHolder.zan_num1.setText(""+bean.praisenum);
                viewHolder.comment_num1.setText(""+bean.commentnum);
                viewHolder.details1.setText(bean.title);
                viewHolder.doWhat1.setText(bean.dowhat);
                viewHolder.img1.getLayoutParams().width=ScreenUtil.getScreenWidth(mContext)/5;
                viewHolder.img1.getLayoutParams().height=ScreenUtil.getScreenWidth(mContext)/5;
                GlideTools.Glide(mContext,bean.listimg,viewHolder.img1,R.drawable.pic_dongtai);
                GlideTools.Glide(mContext,user.headimg!=null?user.headimg:"",viewHolder.img_head1,R.drawable.dongtai_touxian);


                viewHolder.jiantou1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mListener.execute(1, position);
                    }
                });
                
                viewHolder.zan_num1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dianzan(bean.connid, 1,bean.ispraise==1);
                    }
                });
                // Empty handler, for the same recycled-row reason as in conntype 12.
                viewHolder.layout1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
        
        return convertView;
    }

    /**
     * Hides all four sub-layouts, then shows the one numbered by type, so a recycled row never
     * keeps its previous item's layout visible; a type outside 1 to 4 leaves the row blank.
     */
    void setLayoutShow(int type,LinearLayout layout1,LinearLayout layout2,LinearLayout layout3,LinearLayout layout4)
    {
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);

        switch (type) {
            case 1:
                layout1.setVisibility(View.VISIBLE);
                break;
            case 2:
                layout2.setVisibility(View.VISIBLE);
                break;
            case 3:
                layout3.setVisibility(View.VISIBLE);
                break;
            case 4:
                layout4.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    /**
     * commentid carries the bean's connid, and type picks the request: 1 sends BeanSetDiscussTop,
     * 2 sends BeanSetInteractCommentSupport, 3 sends SetSourceSharepraiseReq. When dianguo is true
     * only a toast appears and nothing is sent; any other type sends nothing. A logged-in user
     * from App.getUser_2() is required because its userid is read directly. Nothing here changes
     * the bean or the row; the host learns of the result through the tag-5 callback.
     */
    void dianzan(String commentid,int type,boolean dianguo){
        if(dianguo){
            Toast.makeText(mContext,"您已经点过赞了！",Toast.LENGTH_SHORT).show();
        }else {
            switch (type){
                case 1:{
                    BeanSetDiscussTop now=new BeanSetDiscussTop();
                    now.userid= App.getInstance().getUser_2().userid;
                    now.commentid=commentid;
                    App.getInstance().requestJsonData(now,new dateNewZanlistener(),null);
                    break;
                }
                case 2:{
                    BeanSetInteractCommentSupport now=new BeanSetInteractCommentSupport();
                    now.commentid=commentid;
                    now.userid=App.getInstance().getUser_2().userid;
                    App.getInstance().requestJsonData(now, new setIshowCommentZanListener(), null);

                    break;
                }
                case 3:{
                    SetSourceSharepraiseReq now=new SetSourceSharepraiseReq();
                    now.showid=commentid;
                    now.userid=App.getInstance().getUser_2().userid;
                    App.getInstance().requestJsonData(now, new praiseListener(), null);
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * 点赞
     */
    class dateNewZanlistener implements Response.Listener<BaseBeanRsp<SetDiscussTopBean>> {
        /**
         * Shows the server message and calls the host with tag 5 whatever state the response
         * carries.
         */
        @Override
        public void onResponse(BaseBeanRsp<SetDiscussTopBean> response) {
            Toast.makeText(mContext,response.msg,Toast.LENGTH_SHORT).show();
            mListener.execute(5,5);
        }
    }	

    
    
    /**
     * 点赞
     */
    class praiseListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {

        /**
         * Both branches show the same server message, and the host is called with tag 5 whatever
         * the state is.
         */
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> arg0) {
            if (arg0.state == 1) {//成功
                Toast.makeText(mContext, arg0.msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, arg0.msg, Toast.LENGTH_SHORT).show();
            }
            mListener.execute(5,5);
        }
    }
    
    /**
     * 秀吧评论点赞回调
     */
    class setIshowCommentZanListener implements Response.Listener<BaseBeanRsp<GetInteractDetialBean>> {
        /**
         * Unlike the other two like listeners, this one calls the host only when state is 1.
         */
        @Override
        public void onResponse(BaseBeanRsp<GetInteractDetialBean> arg0) {
            Toast.makeText(mContext,arg0.msg,Toast.LENGTH_SHORT).show();
            if(arg0.state==1)
            {//成功
                mListener.execute(5,5);
            }
        }
    }
    
    
    /**
     * Holds the children of all four sub-layouts at once; a field ending in 1 to 4 belongs to
     * layout1 to layout4, and a missing number means that sub-layout has no such view here.
     */
    private class ViewHolder {
        TextView name1, name2, name3,name4;
        TextView comment1, comment2, comment3;
        TextView doWhat1,doWhat2,doWhat3,doWhat4;
        TextView time1, time2, time3, time4;
        CheckedTextView zan_num1, zan_num2, zan_num3;
        TextView comment_num1, comment_num2, comment_num3;
        TextView details1,details2,details4;
        TextView zhiding;
        ImageView img1,img2,img4;

        CircularImage img_head1,img_head2,img_head3,img_head4;

        NoScrollGridView gridview;
        ImageView img_big;
        
        LinearLayout layout1,layout2,layout3,layout4;

        
        TextView jiantou1,jiantou2,jiantou3,jiantou4;
        
        /**
         * Replaced on every conntype 1 bind, so it always belongs to the item currently shown.
         */
        public IShowGridViewAdapter mGridViewAdapter;
       
    }

    /**
     * tag 1, 2 or 3 comes with the row position from an arrow tap on layout1, layout2 or layout3;
     * tag 5 comes with position 5 after a like response and refers to no row.
     */
    public interface JianTouListener{
        void execute(int tag,int position);
    }
 

}
