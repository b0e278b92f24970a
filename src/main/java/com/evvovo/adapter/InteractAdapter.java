/*
 * Feeds a RecyclerView with a list of posts and wires each row's taps to the app's screens and
 * requests. Rows with exactly one image use the single-image layout and holder, while every other
 * image count uses the grid layout and holder. onBindViewHolder fills the author, the text (with
 * clickable topic spans), counts, praise state and images. It then attaches a listener that
 * remembers the row position and dispatches by view id: detail screen, picture viewer, profile or
 * login, owner or other-user menu, praise request or share dialog. Data enters only through
 * notifyData, and a successful praise response broadcasts SquareShowActivity.REFRESHDATE so a
 * listener elsewhere can reload the list.
 */
package com.evvovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.nmbb.oplayer.util.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.dialog.DialogShowItemChoice;
import com.evvovo.dialog.DialogShowItemChoiceSelf;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.mine.ActivityUserDynamic;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.SetSourceSharepraiseReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetShowListRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ShowDetailActivity;
import com.evvovo.square.ShowPicDetailActivity;
import com.evvovo.square.ShowTopPicDetailActivity;
import com.evvovo.square.SquareShowActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.TimeType;
import com.evvovo.view.EllipsizeTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * TYPE0 selects the single-image row; TYPE1 covers every other image count, zero included.
     */
    private static final int TYPE0=0;
    private static final int TYPE1=1;
    /**
     * Starts empty, so getItemCount returns 0 until notifyData supplies posts.
     */
    private  List<GetShowListRsp> listRsps=new ArrayList<>();
    /**
     * Taken from the parent view when holders are created. The click handlers cast it to Activity
     * for the dialogs, so the RecyclerView has to be hosted in an Activity context or those casts
     * throw.
     */
    Context context;
    /**
     * Maps a row position to its image count; written in the TYPE1 branch of onBindViewHolder just
     * before the image loop reads it.
     */
    private Map<Integer,Integer> map;
    /**
     * Maps a row position to whether its notes are non-empty, which decides if the text view is
     * shown.
     */
    private Map<Integer,Boolean> mapDetails;
    @Override
    public int getItemViewType(int position){
        // Calls size() on imgs, so every post must carry a non-null image list. Example: 1 image
        // gives TYPE0, while 0 or 4 images give TYPE1.
        return listRsps.get(position).imgs.size()==1?TYPE0:TYPE1;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        RecyclerView.ViewHolder viewHolder=null;
        // Both maps are replaced each time a holder is created. Each bind writes its own
        // position's entry before reading it, so a read in onBindViewHolder always finds the key.
        map=new HashMap<>();
        mapDetails=new HashMap<>();
        switch (viewType){
            case TYPE0:
                View view0= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_interact_list_item_one,parent,false);
                viewHolder=new OneViewHolder(view0);
                // A holder marked non-recyclable is not handed back to the pool for another row.
                // Listeners and expand state set on it therefore stay with the row they were bound
                // for.
                viewHolder.setIsRecyclable(false);
                break;
            case TYPE1:
                View view1= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_interact_list_item,parent,false);
                viewHolder=new ViewHolder(view1);
                viewHolder.setIsRecyclable(false);
                break;
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The text block is hidden when StringUtils.isEmpty(notes) is true and shown otherwise.
        if(StringUtils.isEmpty(listRsps.get(position).notes)){
            mapDetails.put(position,false);
        }else{
            mapDetails.put(position,true);
        }
        switch (getItemViewType(position)){
            case TYPE0:
                final OneViewHolder holder0=(OneViewHolder)holder;

                GlideTools.GlideRound(listRsps.get(position).headimg,holder0.headPhoto,R.drawable.pinglun_photo);
                holder0.name.setText(listRsps.get(position).locke);
                if (mapDetails.get(position)){
                    holder0.content.setVisibility(View.VISIBLE);
                    // In the single-image row, topic spans are built only when topicid is
                    // positive. The loop then reads topics without a null check, so such posts
                    // must carry a topic list.
                    if(listRsps.get(position).topicid>0){
                        String notes=listRsps.get(position).notes;
                        SpannableString spannableString=new SpannableString(notes);
                        for(int j=0;j<listRsps.get(position).topics.size();j++){
                            String title=listRsps.get(position).topics.get(j).title;
                            if(!TextUtils.isEmpty(title)){
                                // indexOf finds only the first occurrence. With notes "#Run# and
                                // #Run#" and title "#Run#", a span covers characters 0 to 5 and
                                // the second mention stays plain text.
                                int index=spannableString.toString().indexOf(title);
                                if(index>-1){
                                    ClickableSpan span = new MxgsaSpan(listRsps.get(position).topics.get(j).id);
                                    spannableString.setSpan(span,index,index+title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                        holder0.content.setText(spannableString);
                    }else {
                        holder0.content.setText(listRsps.get(position).notes);

                    }
                    // A ClickableSpan only receives taps when the TextView uses
                    // LinkMovementMethod; without it the topic spans would render but do nothing.
                    holder0.content.setMovementMethod(LinkMovementMethod.getInstance());

                }else {
                    holder0.content.setVisibility(View.GONE);
                }
                holder0.time.setText(TimeType.time(listRsps.get(position).addtime));

                // Concatenating with an empty string turns the int into text. Passing the int
                // straight to setText would be taken as a string resource id.
                holder0.pinglun.setText(""+listRsps.get(position).commentnum);
                holder0.zan.setText(""+listRsps.get(position).praisenum);
                // An isparised value of exactly 1 means the current user already praised the post;
                // any other value gets the unpraised drawable on the left and the grey text.
                holder0.zan.setCompoundDrawablesWithIntrinsicBounds(listRsps.get(position).isparised == 1 ? ContextCompat.getDrawable(context, R.drawable.show_support) : ContextCompat.getDrawable(context, R.drawable.show_unsupport), null, null,null);
                holder0.zan.setTextColor(listRsps.get(position).isparised == 1 ?Color.parseColor("#ffa233") : Color.parseColor("#999999"));
                holder0.shareNum.setText(String.valueOf(listRsps.get(position).sharecount));
                // For TYPE0 rows getItemViewType guarantees exactly one image, so the first image
                // is the only one to load.
                if (listRsps.get(position).imgs!=null && listRsps.get(position).imgs.size()>0){
                    GlideTools.Glide(context,listRsps.get(position).imgs.get(0),holder0.img,R.drawable.moren_icon);
                    holder0.img.setVisibility(View.VISIBLE);
                }else {
                    holder0.img.setVisibility(View.GONE);
                }
                // Each view gets its own listener holding this position. The listener tells the
                // views apart by id, so the ids in the layout must match the cases in
                // OneClickListener.
                holder0.xiala.setOnClickListener(new OneClickListener(position));
                holder0.zan.setOnClickListener(new OneClickListener(position));
                holder0.layout.setOnClickListener(new OneClickListener(position));
                holder0.content.setOnClickListener(new OneClickListener(position));
                holder0.headPhoto.setOnClickListener(new OneClickListener(position));
                holder0.img.setOnClickListener(new OneClickListener(position));
                // Only notes longer than 10 characters are clamped to 3 lines with the expand
                // button attached. Shorter notes leave the button as the layout defines it.
                if(listRsps.get(position).notes.length()>10){
                    holder0.content.setEllipsizeVisibility(3,holder0.expandButton);
                }
                // Toggles between the 3-line clamp and the full text, and swaps the button
                // background to show the action the next tap will take.
                holder0.expandButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            if(holder0.content.isShowAll()){
                                holder0.content.showEllipsis(3);
                                holder0.expandButton.setBackgroundResource(R.drawable.show_expand_all);
                            }else {
                                holder0.content.showAll();
                                holder0.expandButton.setBackgroundResource(R.drawable.show_expand_ellipise);
                            }
                    }
                });
                holder0.shareNum.setOnClickListener(new OneClickListener(position));
                break;
            case TYPE1:
                final ViewHolder holder1=(ViewHolder)holder;
                // Records how many images this post has so the loop below knows how many of the
                // nine image slots to fill.
                map.put(position,listRsps.get(position).imgs.size());
                GlideTools.GlideRound(listRsps.get(position).headimg,holder1.headPhoto,R.drawable.pinglun_photo);
                holder1.name.setText(listRsps.get(position).locke);
                if (mapDetails.get(position)) {
                    holder1.content.setVisibility(View.VISIBLE);
                    if(listRsps.get(position).topics!=null && listRsps.get(position).topics.size()>0){
                        String notes=listRsps.get(position).notes;
                        SpannableString spannableString=new SpannableString(notes);
                        for(int j=0;j<listRsps.get(position).topics.size();j++){
                            String title=listRsps.get(position).topics.get(j).title;
                            if(!TextUtils.isEmpty(title)){
                                int index=spannableString.toString().indexOf(title);
                                if(index>-1){
                                    ClickableSpan span = new MxgsaSpan(listRsps.get(position).topics.get(j).id);
                                    spannableString.setSpan(span,index,index+title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                        holder1.content.setText(spannableString);
                    }else {
                        holder1.content.setText(listRsps.get(position).notes);
                    }
                    holder1.content.setMovementMethod(LinkMovementMethod.getInstance());

                } else {
                    holder1.content.setVisibility(View.GONE);
                }
                holder1.time.setText(TimeType.time(listRsps.get(position).addtime));
                holder1.pinglun.setText(""+listRsps.get(position).commentnum);
                holder1.zan.setText(""+listRsps.get(position).praisenum);
                holder1.zan.setCompoundDrawablesWithIntrinsicBounds(listRsps.get(position).isparised == 1?ContextCompat.getDrawable(context,R.drawable.show_support):ContextCompat.getDrawable(context,R.drawable.show_unsupport),null,null,null);
                holder1.zan.setTextColor(listRsps.get(position).isparised==1?Color.parseColor("#ffa233"): Color.parseColor("#999999"));
                holder1.shareNum.setText(String.valueOf(listRsps.get(position).sharecount));
                // Walks all nine slots, showing and loading the first N and hiding the rest.
                // Example: 4 images makes getImg[0] to getImg[3] visible and hides [4] to [8].
                // Images beyond the ninth are not shown.
                for(int j=0;j<holder1.getImg.length;j++){
                    if(j<map.get(position)){
                        holder1.getImg[j].setVisibility(View.VISIBLE);
                        GlideTools.GlideNofit(listRsps.get(position).imgs.get(j),holder1.getImg[j],R.drawable.moren_icon);
                    }else {
                        holder1.getImg[j].setVisibility(View.GONE);
                    }
                }
                holder1.xiala.setOnClickListener( new clickListener(position));
                // The grid container and its tap handler exist only when there is at least one
                // image; with none, the whole grid is hidden.
                if(listRsps.get(position).imgs.size()>0){
                    holder1.nine.setVisibility(View.VISIBLE);
                    holder1.nine.setOnClickListener(new clickListener(position));
                }else {
                        holder1.nine.setVisibility(View.GONE);
                }

                holder1.zan.setOnClickListener(new clickListener(position));
                holder1.layout.setOnClickListener(new clickListener(position));
                holder1.content.setOnClickListener(new clickListener(position));
                holder1.headPhoto.setOnClickListener(new clickListener(position));
                if(listRsps.get(position).notes.length()>10){
                    holder1.content.setEllipsizeVisibility(3,holder1.expandButton);
                }
                holder1.expandButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(holder1.content.isShowAll()){
                            holder1.content.showEllipsis(3);
                            holder1.expandButton.setBackgroundResource(R.drawable.show_expand_all);
                        }else {
                            holder1.content.showAll();
                            holder1.expandButton.setBackgroundResource(R.drawable.show_expand_ellipise);
                        }
                    }
                });

                holder1.shareNum.setOnClickListener(new clickListener(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listRsps.size();
    }
//        mode=1 替换数据, 其他值追加数据
    public void notifyData(List<GetShowListRsp> listRsps,int mode){
        // Mode 1 keeps the caller's list object itself, so later appends in the other mode add to
        // that same object.
        if(mode==1)
        this.listRsps=listRsps;
        else  this.listRsps.addAll(listRsps);
        // Rebinds every row. The non-recyclable holders and per-bind listeners are then rebuilt
        // with the new positions.
        notifyDataSetChanged();
    }

    /**
     * Holds the views of the single-image row; autoSize is applied to the item view before the
     * lookups by id.
     */
    public static class OneViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        ImageView headPhoto;
        TextView name;
        ImageView xiala;
        EllipsizeTextView content;
        TextView time;
        TextView pinglun;
        TextView zan;
        TextView setTop;
        TextView shareNum;
        ImageView img;
        Button expandButton;
        public OneViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            layout=(LinearLayout)itemView.findViewById(R.id.one_layout);
            headPhoto=(ImageView)itemView.findViewById(R.id.one_headPhoto);
            name=(TextView)itemView.findViewById(R.id.one_name);
            xiala=(ImageView)itemView.findViewById(R.id.one_xiala);
            content=(EllipsizeTextView)itemView.findViewById(R.id.one_content);
            time=(TextView)itemView.findViewById(R.id.one_time);
            pinglun=(TextView)itemView.findViewById(R.id.one_pinglun);
            zan=(TextView)itemView.findViewById(R.id.one_zan);
            setTop=(TextView)itemView.findViewById(R.id.one_setTop);
            shareNum=(TextView)itemView.findViewById(R.id.shareNum);
            img=(ImageView)itemView.findViewById(R.id.one_img);
            expandButton=(Button)itemView.findViewById(R.id.expandButton);

        }
    }

    /**
     * Click handler for single-image rows. Its position is fixed at bind time and is used to read
     * listRsps when the tap happens.
     */
    private class OneClickListener implements View.OnClickListener{
        int  position;
        public OneClickListener(int position){
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.one_layout:
                case R.id.one_content:
                    // Opens the post detail with the whole post as a Serializable extra, so
                    // GetShowListRsp must be serializable for this cast to succeed.
                    Intent intent=new Intent(context, ShowDetailActivity.class);
                    intent.putExtra("GetInteractListRsp",(Serializable)listRsps.get(position));
                    context.startActivity(intent);
                    break;
                case R.id.one_xiala:
                    // Compares the post's author with the logged-in user's id. When no one is
                    // logged in, the comparison uses a fixed literal, so the other-user dialog
                    // opens unless the author id equals that literal. The owner dialog gets the
                    // show id, the refresh action and the pin state.
                    if (listRsps.get(position).userid.equals(App.getInstance().isLogin()?App.getInstance().getUser_2().userid:"-10000"))
                        new DialogShowItemChoiceSelf((Activity) context,listRsps.get(position).showid,SquareShowActivity.REFRESHDATE,null,listRsps.get(position).settop).show();
                    else
                        new DialogShowItemChoice(context).show();
                    break;
                case R.id.one_headPhoto:
                    // Viewing an author's profile requires login; otherwise the login screen opens
                    // instead.
                    if(App.getInstance().isLogin()) {
                        Intent intent1=new Intent(context,ActivityUserDynamic.class);
                        intent1.putExtra("userid",listRsps.get(position).userid);
                        IntentUtils.getInstance().startActivity(context,intent1);
                    }else {
                        Intent intent1=new Intent(context,LoginActivity.class);
                        IntentUtils.getInstance().startActivity(context,intent1);
                    }
                    break;
                case R.id.one_zan:
                    // Already-praised posts ignore the tap, so a second tap never sends another
                    // request and there is no way to undo a praise here.
                    if (listRsps.get(position).isparised != 1) {
                        if(App.getInstance().isLogin()){
                            SetSourceSharepraiseReq setSourceSharepraiseReq=new SetSourceSharepraiseReq();
                            setSourceSharepraiseReq.showid=listRsps.get(position).showid;
                            setSourceSharepraiseReq.userid=App.getInstance().getUser_2().userid;
                            // Sends the praise request for this show and user; praiseDate handles
                            // the response. The local post stays unchanged until the list is
                            // reloaded.
                            App.getInstance().requestJsonData(setSourceSharepraiseReq,new praiseDate(),null);
                        }else{
                            Intent intent1=new Intent(context,LoginActivity.class);
                            IntentUtils.getInstance().startActivity(context,intent1);
                        }
                    }
                    break;
                case R.id.one_img:
                    Intent intent2 =new Intent(context, ShowPicDetailActivity.class);
                    // The image list is cast to ArrayList for the extra, so it must be an
                    // ArrayList at runtime or the cast throws.
                    intent2.putStringArrayListExtra("showpics",(ArrayList<String>) listRsps.get(position).imgs);
                    context.startActivity(intent2);
                    break;
                case R.id.shareNum:
                    initShare(position);
                    break;
            }
        }
    }
    /**
     * Builds and shows the share dialog for one post. The notes serve as both title and text, the
     * first image is used when one exists (otherwise an empty string is passed), and the post's
     * share url and show id are passed with ShareType.TYPE_SHOW.
     */
    void initShare(int position){
        GetShowListRsp rsp = listRsps.get(position);
        ShareNewsDialog shareNewsDialog =new ShareNewsDialog((Activity)context,
                ShareData.initShareData((Activity)context,rsp.notes,rsp.notes,rsp.imgs != null&&rsp.imgs.size()>0?rsp.imgs.get(0):"",rsp.shareurl),rsp.showid, ShareType.TYPE_SHOW);
        // Guards against calling show on a dialog that is already visible.
        if (!shareNewsDialog.isShowing())
            shareNewsDialog.show();
    }
    /**
     * Holds the views of the multi-image row, including the nine image slots of the grid.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        ImageView headPhoto;
        TextView name;
        ImageView xiala;
        EllipsizeTextView content;
        TextView time;
        TextView pinglun;
        TextView zan;
        TextView setTop;
        TextView shareNum;
        ImageView img;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;
        ImageView img6;
        ImageView img7;
        ImageView img8;
        /**
         * The array initializer runs before the constructor body, while img to img8 are still
         * null. The constructor then writes the looked-up views into the array slots, so getImg
         * holds the views while the separate img fields stay null.
         */
        ImageView[] getImg={img,img1,img2,img3,img4,img5,img6,img7,img8};
        LinearLayout nine;
        Button expandButton;
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            layout=(LinearLayout)itemView.findViewById(R.id.layout);
            headPhoto=(ImageView)itemView.findViewById(R.id.headPhoto);
            name=(TextView)itemView.findViewById(R.id.name);
            xiala=(ImageView)itemView.findViewById(R.id.xiala);
            content=(EllipsizeTextView)itemView.findViewById(R.id.content);
            time=(TextView)itemView.findViewById(R.id.time);
            pinglun=(TextView)itemView.findViewById(R.id.pinglun);
            zan=(TextView)itemView.findViewById(R.id.zan);
            setTop=(TextView)itemView.findViewById(R.id.setTop);
            shareNum=(TextView)itemView.findViewById(R.id.shareNum);
            // Slot order in getImg matches image order in the post, which the bind loop relies on
            // when it loads imgs.get(j) into getImg[j].
            getImg[0]=(ImageView)itemView.findViewById(R.id.img);
            getImg[1]=(ImageView)itemView.findViewById(R.id.img1);
            getImg[2]=(ImageView)itemView.findViewById(R.id.img2);
            getImg[3]=(ImageView)itemView.findViewById(R.id.img3);
            getImg[4]=(ImageView)itemView.findViewById(R.id.img4);
            getImg[5]=(ImageView)itemView.findViewById(R.id.img5);
            getImg[6]=(ImageView)itemView.findViewById(R.id.img6);
            getImg[7]=(ImageView)itemView.findViewById(R.id.img7);
            getImg[8]=(ImageView)itemView.findViewById(R.id.img8);
            nine=(LinearLayout)itemView.findViewById(R.id.nine);
            expandButton=(Button)itemView.findViewById(R.id.expandButton);
        }
    }
    /**
     * Click handler for grid rows. It works the same way as OneClickListener but matches the grid
     * layout's view ids, and the grid container replaces the single image.
     */
    private class clickListener implements View.OnClickListener{
        int  position;
        public clickListener(int position){
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout:
                case R.id.content:
                    Intent intent=new Intent(context, ShowDetailActivity.class);
                    intent.putExtra("GetInteractListRsp", (Serializable) listRsps.get(position));
                    context.startActivity(intent);
                    break;
                case R.id.xiala:
                    // Same owner check as in the single-image handler: owner menu for the author's
                    // own post, other-user menu otherwise.
                    if (listRsps.get(position).userid.equals(App.getInstance().isLogin()?App.getInstance().getUser_2().userid:"-10000"))
                        new DialogShowItemChoiceSelf((Activity) context,listRsps.get(position).showid,SquareShowActivity.REFRESHDATE,null,listRsps.get(position).settop).show();
                    else
                        new DialogShowItemChoice(context).show();
                    break;
                case R.id.headPhoto:
                    if(App.getInstance().isLogin()) {
                        Intent intent1=new Intent(context,ActivityUserDynamic.class);
                        intent1.putExtra("userid",listRsps.get(position).userid);
                        IntentUtils.getInstance().startActivity(context,intent1);
                    }else {
                        Intent intent1=new Intent(context,LoginActivity.class);
                        IntentUtils.getInstance().startActivity(context,intent1);
                    }
                    break;
                case R.id.zan:
                    if (listRsps.get(position).isparised != 1) {
                        if(App.getInstance().isLogin()){
                            SetSourceSharepraiseReq setSourceSharepraiseReq=new SetSourceSharepraiseReq();
                            setSourceSharepraiseReq.showid=listRsps.get(position).showid;
                            setSourceSharepraiseReq.userid=App.getInstance().getUser_2().userid;
                            App.getInstance().requestJsonData(setSourceSharepraiseReq,new praiseDate(),null);
                        }else{
                            Intent intent1=new Intent(context,LoginActivity.class);
                            IntentUtils.getInstance().startActivity(context,intent1);
                        }
                    }
                    break;
                // Tapping anywhere on the grid opens the picture viewer with all of the post's
                // images, not only the one that was tapped.
                case R.id.nine:
                    Intent intent2 =new Intent(context, ShowPicDetailActivity.class);
                    intent2.putStringArrayListExtra("showpics",(ArrayList<String>) listRsps.get(position).imgs);
                    context.startActivity(intent2);
                    break;
                case R.id.shareNum:
                    initShare(position);
                    break;
            }
        }
    }

    //    点赞请求回调
    private  class praiseDate implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>{
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> stateSuccessRspBaseBeanRsp) {
            // A positive state counts as success and triggers the refresh broadcast; any other
            // state skips it.
            if(stateSuccessRspBaseBeanRsp.state>0){
                Intent intent1=new Intent(SquareShowActivity.REFRESHDATE);
                context.sendBroadcast(intent1);
            }
            // The server message is shown whether or not the praise succeeded.
            Toast.makeText(context,stateSuccessRspBaseBeanRsp.msg,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Clickable topic text inside the post notes. Each span keeps the id of the topic it was built
     * for and opens that topic's page.
     */
    private  class  MxgsaSpan extends ClickableSpan implements View.OnClickListener{
        int topicid;
        public MxgsaSpan(int topicid){
            this.topicid=topicid;
        }
        @Override
        public void onClick(View v) {
            // A tap on the span also reaches the TextView, whose content listener would open the
            // post detail. Swapping in an empty listener stops that second action until the row is
            // bound again.
            if (v instanceof TextView){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });
            }
            Intent intent=  new Intent(context, ShowTopPicDetailActivity.class);
            // The topic id is sent under BaseConstant.SHOW_ID, which is the key the opened screen
            // reads.
            intent.putExtra(BaseConstant.SHOW_ID,topicid);
            context.startActivity(intent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the topic text in the show_link color and without an underline, overriding
            // ClickableSpan's default link style.
            ds.setColor(ContextCompat.getColor(context,R.color.show_link));
            ds.setUnderlineText(false);
        }
    }
}
