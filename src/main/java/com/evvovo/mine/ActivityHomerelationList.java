package com.evvovo.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.Contant;
import com.evvovo.R;
import com.evvovo.adapter.BlockguideListAdapter;
import com.evvovo.adapter.HomerelationListAdapter;
import com.evvovo.adapter.HomerelationListGridViewAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.GetHomerelationCheckReq;
import com.evvovo.requestbean.GetHomerelationListReq;
import com.evvovo.requestbean.GetHomerelationroleListReq;
import com.evvovo.requestbean.UpdateHomerelationAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationCheckRsp;
import com.evvovo.responbean.GetHomerelationListRsp;
import com.evvovo.responbean.GetHomerelationroleListRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.CircularImage;

import java.util.ArrayList;

/**
 * 家庭账户列表
 */
public class ActivityHomerelationList extends BaseAppcompatActivity implements View.OnClickListener{
    int recode;
    TextView back;
    TextView title;
    ImageView message;
    FrameLayout messageLayout;
    Dialog dialog;
    CircularImage headImg;
    TextView itegral,noneFamily,myFamilyNum,question,quitFamily;
    ListView myFamilyListView;
    GridView myFamilygridView;
    XRecyclerView recyclerview;
    FrameLayout headLayout;
    ImageView headImg_home;
    int pageSize = 10;
    int pageIndex = 1;
    int homeid;


    HomerelationListAdapter homerelationListAdapter;
    ArrayList<GetHomerelationListRsp> getListBean;
    HomerelationListGridViewAdapter gridViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // homeid comes from the Contant.tags extra and is 0 when the caller sent none. getData and
        // the member adapter read it, and it is the family the leave request targets.
        homeid = getIntent().getIntExtra(Contant.tags, 0);
        setContentView(R.layout.activity_homerelationlist);
        // A non-zero "recode" extra overrides homeid as the family to list in getData. It is not
        // used when leaving.
        recode =  getIntent().getIntExtra("recode",0);

        title = (TextView)findViewById(R.id.title);
        back = (TextView)findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        message = (ImageView)findViewById(R.id.message);
        messageLayout = (FrameLayout)findViewById(R.id.messageLayout);
        messageLayout.setOnClickListener(new messageLayoutListener());

        title.setText("家庭账户");


        recyclerview = (XRecyclerView)findViewById(R.id.recyclerview);


        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);

        recyclerview.setLoadingMoreEnabled(false);
        BlockguideListAdapter mblockguideAdapter = new BlockguideListAdapter();

        // The head view must be inflated and attached here, before the layout params of headLayout
        // are read below. headLayout is only assigned inside initHeadView.
        com.a.a.a.SmartRecyclerAdapter mHeadAdapter = new com.a.a.a.SmartRecyclerAdapter(mblockguideAdapter);
        View mainHead = initHeadView();
        mHeadAdapter.setHeaderView(mainHead);

        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        recyclerview.setAdapter(mHeadAdapter);
        LinearLayout.LayoutParams headLayoutLL = (LinearLayout.LayoutParams)headLayout.getLayoutParams();
        // Integer division runs first, so the avatar box is a quarter of the screen rounded down
        // to an even size. For example, 1080 / 8 * 2 = 270 and 1085 / 8 * 2 = 270. The height
        // copies the width to keep it square.
        headLayoutLL.width = ScreenUtil.getScreenWidth(this)/8*2;
        headLayoutLL.height = headLayoutLL.width;

        GlideTools.GlideNofit(App.getInstance().getUser_2().headimg ,headImg ,R.drawable.photo);

        // The list and grid adapters are created only after initHeadView has assigned
        // myFamilyListView and myFamilygridView. Setting them earlier would hit null views.
        homerelationListAdapter = new HomerelationListAdapter(homeid);

        myFamilyListView.setAdapter(homerelationListAdapter);
        gridViewAdapter = new HomerelationListGridViewAdapter(1);
        myFamilygridView.setAdapter(gridViewAdapter);



        ActivityManger.addActivity(this);
    }


    /**
     * This inflates the header that holds every family widget. It must run before any field it
     * assigns is used in onCreate or in the response listeners.
     */
    View initHeadView() {
        View mainHead = LayoutInflater.from(this).inflate(R.layout.activity_homerelationlist_headview, null);
        headImg = (CircularImage)mainHead.findViewById(R.id.headImg);
        itegral = (TextView)mainHead.findViewById(R.id.itegral);
        noneFamily = (TextView)mainHead.findViewById(R.id.noneFamily);
        myFamilyNum = (TextView)mainHead.findViewById(R.id.myFamilyNum);
        question = (TextView)mainHead.findViewById(R.id.question);
        quitFamily = (TextView)mainHead.findViewById(R.id.quitFamily);
        myFamilyListView = (ListView)mainHead.findViewById(R.id.myFamilyListView);
        myFamilygridView = (GridView)mainHead.findViewById(R.id.myFamilygridView);
        headLayout = (FrameLayout)mainHead.findViewById(R.id.headLayout);
        headImg_home = (ImageView)mainHead.findViewById(R.id.headImg_home);

        question.setOnClickListener(this);
        quitFamily.setOnClickListener(this);
        return mainHead;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Both requests run on every resume, not only on create. Returning from another screen
        // (check, add, guide) therefore reloads the message badge and the member list.
        homerelatioMailstateData();

        getData();
    }

    /**
     * 网络请求
     */
    void getData() {

        GetHomerelationListReq bean = new GetHomerelationListReq();
        // recode wins over homeid. Otherwise homeid is sent only for a logged-in user, and 0 is
        // sent for a guest.
        if (recode != 0) {
            bean.homeid = recode;
        } else if(App.getInstance().isLogin()&&homeid!=0){
            bean.homeid = App.getInstance().isLogin()?homeid:0;
        } else{
            bean.homeid = App.getInstance().isLogin()?homeid:0;
        }

        // A guest sends userid 0, so the request can still go out without a user.
        bean.userid = App.getInstance().isLogin()?App.getInstance().getUser_2().userid:Integer.valueOf(0);

        App.getInstance().requestJsonData(bean, new getHomerelationListListener(), new errorListener());

        GetHomerelationroleListReq getHomerelationroleListReq = new GetHomerelationroleListReq();
        // The role list fills the grid. Its response also ends the pull-to-refresh started in
        // onRefresh.
        App.getInstance().requestJsonData(getHomerelationroleListReq,new homerelationroleListListener(), new errorListener());
    }

    void familySetVisibility(){
        noneFamily.setVisibility(View.VISIBLE);
        myFamilyNum.setText("您最多可添加3名家庭成员");
        itegral.setText("家庭金币：0 金币");
        myFamilygridView.setVisibility(View.VISIBLE);
        quitFamily.setVisibility(View.GONE);
        headImg_home.setVisibility(View.GONE);
        myFamilyListView.setVisibility(View.GONE);

        gridViewAdapter.setArrayRelationlist(getListBean);
    }

    /**
     * 弹出dialog
     */
    public void showDialog(Context context ,String strMessage) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_updatehomerelationadd_dialog ,null);

        dialog = new AlertDialog.Builder(context).create();
        // show() has to come before setContentView on the window. Showing an AlertDialog installs
        // its default layout and would replace custom content set earlier.
        dialog.show();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The dialog is 70 px narrower than the screen, e.g. 1080 becomes 1010.
        layoutParams.width = ScreenUtil.getScreenWidth(this)-70;

        dialog.getWindow().setContentView(layout,layoutParams);
        // This lookup only works after the custom layout has been set on the window above.
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText(strMessage);
        dialog.findViewById(R.id.sure).setOnClickListener(this);
        dialog.findViewById(R.id.cancel).setOnClickListener(this);
    }


    @Override
    public void onClick(View viewId) {

        switch (viewId.getId()){
            case R.id.question:
                startActivity(new Intent(ActivityHomerelationList.this,ActivityBlockguideList.class));
                break;
            case R.id.quitFamily:

                // One member left means leaving dissolves the account, so that case gets the
                // stronger warning.
                if (getListBean!=null&&getListBean.size()==1){
                    showDialog(ActivityHomerelationList.this ,"当前账户不足2人,退出后账户\n将被解散,是否退出？");
                }
                else{
                    showDialog(ActivityHomerelationList.this ,"确定退出当前家庭账户？");
                }

                break;
            case R.id.sure:
                // The request is sent only while the dialog is showing, so a repeated tap after
                // dismissal does nothing.
                if(dialog.isShowing()){
                    dialog.dismiss();
                    updateHomerelation();
                }
                break;
            case R.id.cancel:
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                break;
        }
    }


    public void updateHomerelation(){
        UpdateHomerelationAddReq req = new UpdateHomerelationAddReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.homeid = homeid;
        // dotype 4 is the value this screen sends when the user leaves the family.
        req.dotype = 4;
        // No error listener is passed, so a failed request produces no toast.
        App.getInstance().requestJsonData(req, new updateHomerelationAddListener(), null);
    }



    class backListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            finish();
        }
    }


    class messageLayoutListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ActivityHomerelationList.this, ActivityHomerelationCheck.class);
            startActivity(intent);
        }
    }

    private void homerelatioMailstateData() {

        GetHomerelationCheckReq bean = new GetHomerelationCheckReq();
        bean.userid = App.getInstance().getUser_2().userid;

        App.getInstance().requestJsonData(bean, new homerelatioMailstateListener(), null);
    }



    private class homerelatioMailstateListener implements Response.Listener<BaseBeanRsp<GetHomerelationCheckRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetHomerelationCheckRsp> response) {
            // Any state other than -1 switches the icon to the dotted image. Only -1 shows the
            // plain one.
            if (response.state!=-1){
                message.setBackgroundResource(R.drawable.news_dian);
            }
            else{
                message.setBackgroundResource(R.drawable.news);
            }
        }
    }



    /**
     * 下拉刷新列表数据
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener{

        @Override
        public void onRefresh() {

            getData();

            homerelatioMailstateData();

        }

        @Override
        public void onLoadMore() {

        }
    }




    /**
     * 退出家庭结果
     */
    class updateHomerelationAddListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            // The server message is shown whether or not the leave succeeded.
            Toast.makeText(ActivityHomerelationList.this, response.msg, Toast.LENGTH_SHORT).show();

            if(response.state==1){
                // On success, every activity registered with ActivityManger is finished first,
                // this one included. The add-account screen then starts on a cleared stack.
                ActivityManger.finishAllActivity();
                Intent intent = new Intent(ActivityHomerelationList.this, AcivityHomeAccountAdd.class);
                startActivity(intent);
            }
        }
    }


    /**
     * 获取家庭成员列表
     */
    class getHomerelationListListener implements Response.Listener<BaseBeanRsp<GetHomerelationListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetHomerelationListRsp> response) {

            // A state of 0 or below leaves all widgets as they were.
            if (response.state > 0) {

                itegral.setText("家庭金币："+ String.valueOf(response.gift) +"金币");

                // Only the main user sees the member count and cannot leave. Other members get the
                // leave button instead.
                if(response.ismainuser==1){
                    quitFamily.setVisibility(View.GONE);
                    headImg_home.setVisibility(View.VISIBLE);
                    myFamilyNum.setVisibility(View.VISIBLE);


                    // The main user's grid is hidden once three members exist, matching the
                    // three-member limit in the texts below.
                    if(response.data!=null&&response.data.size()>=3){
                        myFamilygridView.setVisibility(View.GONE);
                    }
                    else{
                        myFamilygridView.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    quitFamily.setVisibility(View.VISIBLE);
                    headImg_home.setVisibility(View.GONE);
                    myFamilyNum.setVisibility(View.GONE);
                }

                if(response.data!=null&&response.data.size()>0){

                    // getListBean is replaced only by a non-empty list. The quit dialog reads its
                    // size.
                    getListBean = response.data;
                    homerelationListAdapter.notifyData(response.data ,response.ismainuser==1);

                    noneFamily.setVisibility(View.GONE);
                    myFamilyListView.setVisibility(View.VISIBLE);

                    // The value passed to the grid shrinks as members are added: 6 for one member,
                    // 3 for two. With three, no new value is set, so the previous one stays.
                    if (response.data.size()==1){
                        gridViewAdapter.setLenght(6);
                        myFamilyNum.setText("您还可以添加2名家庭成员");
                    }
                    else if (response.data.size()==2){
                        gridViewAdapter.setLenght(3);
                        myFamilyNum.setText("您还可以添加1名家庭成员");
                    }
                    else if (response.data.size()==3){
                        myFamilyNum.setText("您还可以添加0名家庭成员");
                    }
                    gridViewAdapter.setArrayRelationlist(getListBean);

                }
                else {
                    // getListBean is not updated here, so the adapter gets the list from an
                    // earlier non-empty response, or null if there was none.
                    homerelationListAdapter.notifyData(getListBean ,response.ismainuser==1);
                    noneFamily.setVisibility(View.VISIBLE);
                    myFamilyNum.setText("您最多可添加3名家庭成员");
                    gridViewAdapter.setLenght(6);
                }
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(ActivityHomerelationList.this ,"获取信息失败，请重新请求！" ,Toast.LENGTH_SHORT ).show();
            App.getInstance().Log_2.e(error);
            recyclerview.refreshComplete();
        }
    }


    class homerelationroleListListener implements Response.Listener<BaseBeanRsp<GetHomerelationroleListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetHomerelationroleListRsp> response) {
            if(response.state==1) {
                gridViewAdapter.setListDate(response.data);

            }
            // pageIndex starts at 1 and nothing shown changes it, so the first branch runs after
            // each role response.
            if(pageIndex==1){
                recyclerview.refreshComplete();
            }
            if(pageIndex!=1){
                recyclerview.loadMoreComplete();
            }
        }
    }


}
