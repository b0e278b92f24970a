/*
 * Binds a feed of interaction posts: author, time, text with topic names turned into markup,
 * either one large picture or a grid of pictures, comment and praise counts, and a delete button
 * on the user's own posts. The row's ViewHolder is also its click listener and picks the action by
 * view id. Share, comment and praise clicks hand the position to listeners from FragmentMoveIShow.
 * Layout and text clicks open the detail screen. Delete asks for confirmation and sends a request.
 * setListListener then removes the row and sends broadcasts. Data comes in through addData, which
 * keeps the caller's list object.
 */
package com.evvovo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.activityMove.ActivityIShowContent_;
import com.evvovo.activityMove.ActivityMoveContentPicture_;
import com.evvovo.fragmentMove.FragmentMoveIShow;
import com.evvovo.requestbean.BeanSetInteractList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.staticvalues.StaticValues;
import com.evvovo.thread.ShowLinkHandler;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.PDUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.CircularImage;
import com.evvovo.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 互动列表适配器
 */
public class IShowListAdapter extends BaseAdapter {
    
    /**
     * Backing list for every row; addData and setArray store the caller's list object without
     * copying, so a delete removed here also disappears from the caller's list.
     */
    List<GetInteractListBean> array = new ArrayList<GetInteractListBean>();
    List<GetInteractListBean> getDetailsList = new ArrayList<GetInteractListBean>();
    /**
     * These three receive the row position when share, comment or praise is tapped.
     */
    FragmentMoveIShow.MyShareListener mShareListener;
    FragmentMoveIShow.MyCommentListener mCommentListener;
    FragmentMoveIShow.MyLikeListener mLikeListener;
    Context mContext;
    /**
     * Passed both to each topic link handler and to the detail screen.
     */
    GetInteractColumnlistRsp interactColumnListBean;
    /**
     * When true, a successful delete also broadcasts RECEIVERACTION carrying the removed position.
     */
    boolean isShowList;
    String RECEIVERACTION;
    //头像图片显示设置
    DisplayImageOptions options_head=DIOUtil.options(R.drawable.bg_user_icon);
    //图片显示设置
    DisplayImageOptions options_big=DIOUtil.options(R.drawable.moren_icon);

    public IShowListAdapter(Context context,FragmentMoveIShow.MyShareListener shareListener,FragmentMoveIShow.MyCommentListener commentListener, FragmentMoveIShow.MyLikeListener likeListener,GetInteractColumnlistRsp interactListbean, boolean isListShow,String receiveraction) {
        mShareListener = shareListener;
        mCommentListener = commentListener;
        mLikeListener = likeListener;
        mContext = context;
        interactColumnListBean = interactListbean;
        isShowList = isListShow;
        RECEIVERACTION = receiveraction;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final ViewHolder viewholder;
        // Sizing happens only when a view is inflated; a recycled row keeps the sizes set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ishow_list_item, null);
            viewholder = new ViewHolder();
            viewholder.img_head = (CircularImage) convertView.findViewById(R.id.img_head);
            viewholder.name = (TextView) convertView.findViewById(R.id.name);
            viewholder.time = (TextView) convertView.findViewById(R.id.time);
            viewholder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            viewholder.detailsIShow = (TextView) convertView.findViewById(R.id.details);
            viewholder.img_big =(ImageView)convertView.findViewById(R.id.img_big);
            viewholder.gridview = (NoScrollGridView)convertView.findViewById(R.id.gridview);
            viewholder.share_layout = (LinearLayout) convertView.findViewById(R.id.share_layout);
            viewholder.comment_layout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            viewholder.like_layout = (LinearLayout) convertView.findViewById(R.id.praise_layout);
            viewholder.comment_num = (TextView) convertView.findViewById(R.id.comment_num);
            viewholder.like_num = (TextView) convertView.findViewById(R.id.praise_num);
            viewholder.praise_img = (ImageView)convertView.findViewById(R.id.praise_img);
            viewholder.delete = (TextView)convertView.findViewById(R.id.delete);
            viewholder.moreDetails = (TextView)convertView.findViewById(R.id.moreDetails);
            
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewholder.img_head.getLayoutParams();
            // Square avatar whose side is the screen width times ISHOW_SMALL_HEAD_IMG, truncated
            // to int.
            params.width = (int) (App.getScreenWidth() * StaticValues.ISHOW_SMALL_HEAD_IMG);
            params.height = (int) (App.getScreenWidth() * StaticValues.ISHOW_SMALL_HEAD_IMG);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewholder.img_big.getLayoutParams();
            // The big picture spans the screen minus 20dp, for example 1080 px at density 3 gives
            // 1080 - 60 = 1020 px, and its height is that width times ISHOW_BIG_IMG.
            params2.width = App.getScreenWidth()-DisplayUtil.dp2px(convertView.getContext(), 20.0F);
            params2.height = (int) (params2.width * StaticValues.ISHOW_BIG_IMG);
            convertView.setTag(viewholder);
        } else {
        	viewholder = (ViewHolder) convertView.getTag();
        }
        final GetInteractListBean bean = array.get(position);
        // Falls back to ISHOW_NO_NAME when the user name is null or empty.
        viewholder.name.setText(bean.username!=null && bean.username.length()>=1 ? bean.username : StaticValues.ISHOW_NO_NAME);
        viewholder.time.setText(bean.addtime);

        // Each topic pass works on details, which carries the previous passes' replacements, and
        // each pass rewrites the whole TextView. The topic handled last therefore decides the
        // final text and the ShowLinkHandler it uses.
        if (bean.topics !=null && bean.topics.size()>0) {
            viewholder.detailsIShow.setText("");
            String details = bean.details;
            for (int i = 0; i < bean.topics.size(); i++) {
                String topicname = bean.topics.get(i).topicname;
                if(!TextUtils.isEmpty(topicname)){
                    // Pattern.quote makes the topic name match literally, so characters such as
                    // '.' or '(' in it are not read as regex syntax.
                    Pattern pat = Pattern.compile(Pattern.quote(topicname));
                    Matcher mat = pat.matcher(details);
                    StringBuilder sb=new StringBuilder();
                    sb.append("<a><mxgsa>").append(topicname).append("</font></mxgsa></a>");
                    // quoteReplacement keeps a '$' or '\' in the topic name from being read as a
                    // group reference.
                    String sbr = mat.replaceAll(Matcher.quoteReplacement(sb.toString()));
                    // Html.fromHtml parses the markup; tags it does not know go to
                    // ShowLinkHandler, which gets this topic's id and the column bean.
                    viewholder.detailsIShow.setText(Html.fromHtml(sbr.toString(), null,
                            new ShowLinkHandler(parent.getContext(),bean.topics.get(i).topicid,interactColumnListBean)));
                    details = sbr.toString();
                }else{
                    viewholder.detailsIShow.setText(bean.details);
                }
            }
        } else {
            viewholder.detailsIShow.setText(bean.details);
        }
        //设置内容中的链接为可点击状态
        viewholder.detailsIShow.setMovementMethod(LinkMovementMethod.getInstance());
        // Empty or null details hide the text view so an empty text block takes no space.
        if(TextUtils.isEmpty(bean.details)){
            viewholder.detailsIShow.setVisibility(View.GONE);
        }else{
            viewholder.detailsIShow.setVisibility(View.VISIBLE);
        }
        
        // 内容超过6行时收起并显示"更多"
        ViewTreeObserver vto =  viewholder.detailsIShow.getViewTreeObserver(); 
        // Runs before the next draw, once the line count is known. Six lines or more are capped at six
        // and "更多" is shown. Returning true lets the draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() 
        { 
            @Override 
            public boolean onPreDraw() 
            {   

                    // The line count is only known after layout, which is why it is read here
                    // rather than right after setText.
                    int lineCount = viewholder.detailsIShow.getLineCount();
                    if( lineCount >= 6)
                    {
                    	viewholder.detailsIShow.setMaxLines(6);

                    	viewholder.moreDetails.setVisibility(View.VISIBLE);
                        
                    }else{
                    	viewholder.moreDetails.setVisibility(View.GONE);
                    }
                // Removing the listener makes it run once per bind; otherwise it would run before
                // every frame.
                viewholder.detailsIShow.getViewTreeObserver().removeOnPreDrawListener(this);
                return true; 
            } 
        });
        
        // Avatar loads asynchronously with options_head.
        App.getInstance().loader.displayImage(bean.portrait, viewholder.img_head, options_head);
        // Exactly one picture uses the wide image view; zero or several use the grid. bean.image
        // must not be null, since size() is called on it.
        if (bean.image.size() == 1) {
        	viewholder.gridview.setVisibility(View.GONE);
        	viewholder.img_big.setVisibility(View.VISIBLE);
            App.getInstance().loader.displayImage(bean.image.get(0), viewholder.img_big, options_big);
            viewholder.img_big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The viewer gets the tapped URL and the whole picture list.
                    ActivityMoveContentPicture_.IntentBuilder_ builder_ = new ActivityMoveContentPicture_.IntentBuilder_(mContext);
                    builder_.get().putExtra("pictureUrl", bean.image.get(0));
                    builder_.get().putExtra("objImgUrl", bean.image);
                    builder_.start();
                }
            });
        }else {
        	viewholder.gridview.setVisibility(View.VISIBLE);
        	viewholder.img_big.setVisibility(View.GONE);
        	// A fresh grid adapter for each bind keeps a recycled row from showing the previous
        	// post's pictures.
        	viewholder.mGridViewAdapter = new IShowGridViewAdapter();
            viewholder.gridview.setAdapter(viewholder.mGridViewAdapter);
            viewholder.mGridViewAdapter.addAll(array.get(position).image);
		}
        // Numbers are turned into strings first, because setText(int) would treat the value as a
        // resource id.
        viewholder.comment_num.setText(new StringBuilder().append(bean.Commentcount).toString());
        viewholder.like_num.setText(new StringBuilder().append(bean.Praisecount).toString());
        // isparised equal to 1 shows the filled praise icon; any other value shows the plain one.
        if (bean.isparised==1) {
            //已点赞
            viewholder.praise_img.setBackgroundResource(R.drawable.wx_like_h);
        } else {
            //未点赞
            viewholder.praise_img.setBackgroundResource(R.drawable.wx_like);
        }
        // Stays 0 when logged out. parseInt throws NumberFormatException if the stored user id is
        // not numeric.
        int userid = 0;
        if (App.getInstance().isLogin()) {
            userid = Integer.parseInt(App.getInstance().getUser_2().userid);
        }
        
        // Delete shows only on the logged-in user's own posts; the 0 check stops a logged-out user
        // from matching posts whose userid is 0.
        if (userid != 0 && userid == array.get(position).userid) {
        	viewholder.delete.setVisibility(View.VISIBLE);
        } else {
        	viewholder.delete.setVisibility(View.GONE);
        }
        
        // The holder is shared by recycled rows, so position, context and bean are refreshed on
        // each bind for onClick to use.
        viewholder.position = position;
        viewholder.context = parent.getContext();
        viewholder.bean = array.get(position);
        viewholder.share_layout.setOnClickListener(viewholder);
        viewholder.comment_layout.setOnClickListener(viewholder);
        viewholder.like_layout.setOnClickListener(viewholder);
        viewholder.layout.setOnClickListener(viewholder);
        viewholder.delete.setOnClickListener(viewholder);
        viewholder.detailsIShow.setOnClickListener(viewholder);
        return convertView;
        
    }

    @Override
    public int getCount() {
        // Returns 0 when array is null, for example after addData(null).
        return array != null ? array.size() : 0;
    }

    @Override
    public GetInteractListBean getItem(int arg0) {
        return array.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position.
        return arg0;
    }
    
    /**
     * Replaces the list reference instead of appending, and refreshes the list.
     */
    public void addData(List<GetInteractListBean> list) {
        array = list;
        getDetailsList = list;
        notifyDataSetChanged();            
    }

    public List<GetInteractListBean> getArray() {
		return array;
	}

	/**
	 * Does not refresh; the caller has to call notifyDataSetChanged.
	 */
	public void setArray(List<GetInteractListBean> array) {
		this.array = array;
	}
	
    
    /**
     * Caches row views and handles every click in the row, reading the fields last set in getView.
     */
    private class ViewHolder implements View.OnClickListener {

    	private TextView delete;
    	IShowGridViewAdapter mGridViewAdapter;
    	private CircularImage img_head;
        private TextView name;
        private TextView time;
        private ImageView img_big;
        private TextView detailsIShow;
        private TextView moreDetails;
        private LinearLayout layout;
        private LinearLayout share_layout;
        private LinearLayout comment_layout;
        private TextView comment_num;
        private LinearLayout like_layout;
        private TextView like_num;
        private ImageView praise_img;
        GetInteractListBean bean;
        int position;
        NoScrollGridView gridview;
		Context context;
        
		@Override
        public void onClick(View arg0) {
            // Dispatches on the clicked view's id.
            switch (arg0.getId()) {
            case R.id.delete:
            	// Nothing is sent until the positive button confirms.
            	new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("确定删除该条信息吗？")
				.setNegativeButton("取消",
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog,
							int which)
						{
						dialog.dismiss();
						}
					})
			.setPositiveButton("确定",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,
						int which)
					{
	                	// The progress dialog is dismissed by errorListener, or by setListListener
	                	// when any response arrives.
	                	PDUtil.showProgressDialog(context);
	                	// The delete request names the post by its author's userid and its
	                	// sourceid.
	                	BeanSetInteractList mBeanSetInteractList = new BeanSetInteractList();
	                	mBeanSetInteractList.releaseuid = bean.userid;
	                	mBeanSetInteractList.sourceid = bean.sourceid;
	                	// setListListener captures the position at confirmation time, for removing
	                	// the row later.
	                	App.getInstance().requestJsonData(context, mBeanSetInteractList,
	                			new setListListener(context,position),
	        					new errorListener());
					}
				}).show();
                break;
			case R.id.layout:
			case R.id.details:
				// Opens the detail screen with the post, the column bean and the row position.
				ActivityIShowContent_.IntentBuilder_ builder_ = new ActivityIShowContent_.IntentBuilder_(mContext);
                builder_.get().putExtra("getInteractListBean", array.get(position));
                builder_.get().putExtra("GetInteractColumnlist", interactColumnListBean);
                builder_.get().putExtra("position", position);
                builder_.start();
				break;
            case R.id.share_layout:
            	mShareListener.OnClick(position);
            	break;
            case R.id.comment_layout:
            	mCommentListener.OnClick(position);
            	break;
            case R.id.praise_layout:
            	mLikeListener.OnClick(position);
            	break;            	
            }
        }
    }
    
	/**
	 * Only closes the progress dialog; the row stays and no message is shown.
	 */
	class errorListener implements Response.ErrorListener{

		@Override
		public void onErrorResponse(VolleyError arg0) {
			PDUtil.dissmissProgressDialog();
		}
	}
    
    /**
     * Handles the delete response for the row at the captured position.
     */
    class setListListener implements Response.Listener<BaseBean<SmsSendcodeBean>>{
    	int position;
    	Context context;

        public setListListener(Context context,int position) {
			this.position = position;
			this.context = context;
		}

		@Override
        public void onResponse(BaseBean<SmsSendcodeBean> response) {
            PDUtil.dissmissProgressDialog();
            // A row is removed only when verification is true, data is non-empty and the first
            // entry's state is 1. The toast shows whenever data is non-empty, whatever the state.
            if(response.verification){
            	if (response.data != null && response.data.size()>0) {
            		if (response.data.get(0).state==1) {
            			array.remove(position);
						IShowListAdapter.this.notifyDataSetChanged();
						if (isShowList) {
							// Tells whoever listens on RECEIVERACTION which position was removed,
							// under the "adapter" key.
							Intent intent = new Intent(RECEIVERACTION);
			            	intent.putExtra("adapter", position);
			            	context.sendBroadcast(intent);	
						}
		            	// Sent after every successful delete, whatever isShowList is, with "list"
		            	// set to 1.
		            	Intent intents = new Intent("FragmentMoveIShow");
		            	intents.putExtra("list", 1);
		            	context.sendBroadcast(intents);
					}
            		ToastUtil.showToast(response.data.get(0).msg);
				}

            }
        }
    }  

}
