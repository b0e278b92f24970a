/*
 * Lets the user review one ordered product. It shows the product's picture and name from the
 * launching intent, then collects a star rating, text, optional uploaded photos and a show-name
 * toggle, and posts them as one request. A grid click checks the camera permission and opens a
 * chooser dialog. The picked picture comes back through onActivityResult and is posted with
 * OkHttp. The callback, running off the main thread, hands the server paths to mHandler through
 * the resultPath and resultSpath fields. The reply button joins the collected paths and sends the
 * review through Volley. Success finishes with RESULT_OK, the position and state 5, first showing
 * a gift dialog when the reply carries a gift.
 */
package com.evvovo.square;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.GoodsReplyGridViewAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.dialog.DialogShowChoicePic;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.network.GetData;
import com.evvovo.permission.PermissionsActivity;
import com.evvovo.permission.PermissionsChecker;
import com.evvovo.requestbean.SetMerchantreplyListReq;
import com.evvovo.requestbean.SetPictureAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetPictureAddRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.Uri2Path;
import com.evvovo.view.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RecommendGoodsReplyActivity extends BaseAutoLayoutActivity {

    String ProductID;
    String ProductPic;
    String ProductName;
    int position;
    int shopID;
    String orderID;

    GoodsReplyGridViewAdapter gridViewAdapter;
    ImageView img;
    TextView name; RatingBar startAll;
    EditText content; TextView reply;
    TextView back;
    TextView topTitle;
    CheckedTextView checkedTextView;
    static final String[] CAMERA_PERMISSION = new String[] { Manifest.permission.CAMERA };
    NoScrollGridView gridView;

    /**
     * Server paths of the uploaded photos, in upload order. The field is static, so every instance
     * shares it. onCreate replaces it with an empty list, so paths from an earlier instance are
     * dropped. mHandler appends on each successful upload, and the reply button joins the list
     * into imglist.
     */
    public static List<String> pathimages;

    private static final int REQUEST_CODE = 8;

    private PermissionsChecker mPermissionsChecker;
    /**
     * Opens the picture chooser only for the grid's last cell. With no photos any cell passes the
     * first test. With photos, the cell at index pathimages.size()-1 is refused, so with two
     * photos a tap on cell 1 does nothing. The chooser opens directly when the camera permission
     * is held; otherwise PermissionsActivity is started and its result is handled in
     * onActivityResult.
     */
    private class itemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if(pathimages.size()==0||position!=pathimages.size()-1){
                if(position==gridViewAdapter.getCount()-1){
                    if (mPermissionsChecker.lacksPermissions(CAMERA_PERMISSION)) {
                        startPermissionsActivity();
                    } else {
                        DialogShowChoicePic dialog=new DialogShowChoicePic(RecommendGoodsReplyActivity.this);
                        dialog.show();
                    }
                }
            }
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_goodsreply);

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText("评价");

        // position and shopID default to -1 when the extra is absent. position is only echoed back
        // in the result intent, and shopID is sent as merchantid.
        ProductPic=getIntent().getStringExtra("ProductPic");
        ProductName=getIntent().getStringExtra("ProductName");
        ProductID=getIntent().getStringExtra("ProductID");
        position=getIntent().getIntExtra("position",-1);
        shopID=getIntent().getIntExtra("shopID",-1);
        orderID=getIntent().getStringExtra("orderID");

        pathimages=new ArrayList<>();
        gridView=(NoScrollGridView)findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new itemClickListener());
        gridViewAdapter= new GoodsReplyGridViewAdapter();
        gridView.setAdapter(gridViewAdapter);
        img=(ImageView)findViewById(R.id.img);
        name=(TextView)findViewById(R.id.name);
        startAll=(RatingBar)findViewById(R.id.startAll);
        content=(EditText)findViewById(R.id.content);
        reply=(TextView)findViewById(R.id.reply);
        checkedTextView=(CheckedTextView)findViewById(R.id.checkedTextView);
        checkedTextView.setOnClickListener(new onCheckListener());
        reply.setOnClickListener(new onReplyListener());

        GlideTools.GlideNofit(ProductPic,img,R.drawable.dingdan_moren);
        name.setText(ProductName);
        startAll.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                startAll.setRating(rating);
            }
        });
        // itemClickListener relies on this checker existing. Clicks cannot arrive until onCreate
        // returns, so creating it last is enough.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this , REQUEST_CODE, CAMERA_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent intent) {
        // Request code 8 is the permission screen. Result code 1 shows a toast asking for the
        // camera permission, and result code 0 opens the chooser. Every other request code goes to
        // the picture branch.
        super.onActivityResult(requestCode, resultCode, intent);if (requestCode == REQUEST_CODE && resultCode == 1) {
            Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show();
        }else if(requestCode == REQUEST_CODE && resultCode == 0){
            DialogShowChoicePic dialog=new DialogShowChoicePic(RecommendGoodsReplyActivity.this);
            dialog.show();
        }else {
            // path stays null for a cancelled pick, a null gallery intent or an unknown request
            // code, and then nothing is uploaded.
            String path=null;
            switch (requestCode){
                case 1://拍摄图片
                    if (resultCode == RESULT_OK) {
                        // For the camera, the shot is read back from the file that
                        // DialogShowChoicePic.mCurrentFile names, turned into a file Uri and
                        // resolved to a path by Uri2Path.
                        Uri mPicturePath =Uri.fromFile(new File((DialogShowChoicePic.mCurrentFile).getAbsolutePath()));
                        path = Uri2Path.getPath(this,mPicturePath);
                    }
                    break;
                case 2://选择本地图片
                    if (resultCode == RESULT_OK&&intent!=null) {
                        Uri uri = intent.getData();
                        path = Uri2Path.getPath(this,uri);
                    }
                    break;
            }
            if(!TextUtils.isEmpty(path)){
                SetPictureAddReq req=new SetPictureAddReq();
                // The file name is the text after the last slash: /sdcard/DCIM/a.jpg gives a.jpg.
                // With no slash, lastIndexOf returns -1, so the whole path is used.
                req.picturename=path.substring(path.lastIndexOf("/")+1,path.length());
                req.img=path;

                ProgressDialog dialog=new ProgressDialog(this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle("正在上传...");
                dialog.show();
                File file=new File(path);
                App.getInstance().doPostAsync(GetData.requestPicUrl(GetData.SetPictureAdd,req),
                        file,
                        new OkHttpcallback(dialog));
            }
        }
    }

    /**
     * Receives the upload result on an OkHttp worker thread and reports through mHandler. A
     * success writes resultPath and resultSpath before sending MSG_SUCESS, because the handler
     * reads those fields rather than the message. The progress dialog is cancelled on every
     * outcome.
     */
    class OkHttpcallback implements okhttp3.Callback {
        ProgressDialog dialog;

        public OkHttpcallback(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            dialog.cancel();
            mHandler.sendEmptyMessage(MSG_FAIL);
            System.out.println("FAIL");
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dialog.cancel();
            // A reply outside the 2xx range is closed here, since its body is never read on this
            // path.
            if(!response.isSuccessful()){
                response.close();
                mHandler.sendEmptyMessage(MSG_FAIL);
                return;
            }
            String string= response.body().string();
            BaseBeanRsp<SetPictureAddRsp> resp= com.alibaba.fastjson.JSON.parseObject(string, new TypeReference<BaseBeanRsp<SetPictureAddRsp>>() {});
            // Failure covers JSON that parses to null, a state other than 1, and an empty or
            // absent data list. Only the first entry of data is used.
            if(resp==null||resp.state!=1||resp.data==null||resp.data.isEmpty()){
                mHandler.sendEmptyMessage(MSG_FAIL);
                return;
            }
            resultPath=resp.data.get(0).path;
            resultSpath=resp.data.get(0).spath;
            mHandler.sendEmptyMessage(MSG_SUCESS);
        }
    }

    final int MSG_SUCESS=1;
    final int MSG_FAIL=0;

    String resultPath="";
    String resultSpath="";
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued upload messages keeps mHandler from toasting or changing the adapter
        // after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the main thread. A success stores path in pathimages for the review request and
     * passes spath to the adapter for display.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_FAIL:
                    Toast.makeText(RecommendGoodsReplyActivity.this,"上传失败!",Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SUCESS:
                    Toast.makeText(RecommendGoodsReplyActivity.this,"上传成功!",Toast.LENGTH_SHORT).show();
                    pathimages.add(resultPath);
                    gridViewAdapter.notifyData(resultSpath);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Handles the review reply: the button is re-enabled and the server's msg is shown whatever
     * the state. Only state 1 leaves the screen, through goldHandler when gift is non-empty and at
     * once otherwise. Any other state keeps the form open for another try.
     */
    class merchantreplyListListener implements com.android.volley.Response.Listener<BaseBeanRsp<String>> {
        @Override
        public void onResponse(final BaseBeanRsp<String> response) {
            reply.setEnabled(true);
            Toast.makeText(RecommendGoodsReplyActivity.this, response.msg, Toast.LENGTH_LONG).show();
            if(response.state==1){
                String gift=response.gift;
                if(gift!=null&&!gift.equals("")){

                    Message message=new Message();
                    message.obj=gift;
                    goldHandler.sendMessage(message);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("state", 5);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
    /**
     * Shows the gift text from msg.obj in a GoldDialog. After 1500 ms it closes the dialog and
     * finishes with the same result as a success without a gift. If the activity is already
     * finishing when the message arrives, no dialog, result or delayed finish follows.
     */
    @SuppressLint("HandlerLeak")
    private Handler goldHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Object obj=msg.obj;
            final GoldDialog dialog=new GoldDialog(RecommendGoodsReplyActivity.this,obj.toString());
            if(!isFinishing()){
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()){
                            dialog.cancel();
                        }
                        // The result is set and finish runs even if the activity began finishing
                        // during the delay; only the cancel is skipped then.
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("state", 5);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                },1500);
            }
        }
    };
    class errorListener implements com.android.volley.Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            reply.setEnabled(true);
            Toast.makeText(RecommendGoodsReplyActivity.this, "评论失败", Toast.LENGTH_LONG).show();
        }
    }

    class onReplyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Submission is refused only when all three are empty: blank text after trimming, no
            // photos, and a rating of 0. A rating alone, or one photo alone, is enough. The text
            // itself is sent untrimmed.
            if(TextUtils.isEmpty(content.getText().toString().trim())&&pathimages.size()==0&&startAll.getRating()==0){
                Toast.makeText(RecommendGoodsReplyActivity.this,"请输入内容",Toast.LENGTH_SHORT).show();
            }else {
                // The button stays disabled until one of the Volley listeners answers, so a second
                // tap cannot post the review twice.
                reply.setEnabled(false);
                SetMerchantreplyListReq req = new SetMerchantreplyListReq();
                req.merchantid = shopID;
                req.goodsid = ProductID;
                req.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid : Integer.valueOf(0);
                req.comment = content.getText().toString();
                req.totalfen = startAll.getRating();
                // Paths are joined with commas and the leading comma is removed: a and b build
                // ,a,b, which becomes a,b. No photos gives an empty string.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < pathimages.size(); i++) {
                    stringBuilder.append(",").append(pathimages.get(i));
                }
                req.imglist = stringBuilder.toString().replaceFirst(",", "");
                req.showname = checkedTextView.isChecked() ? 1 : 0;
                req.orderid = orderID;
                App.getInstance().requestJsonData(req, new merchantreplyListListener(), new errorListener());
            }
        }
    }
    /**
     * Flips the checked state on each tap. The reply button reads it as showname, 1 when checked
     * and 0 otherwise.
     */
    class onCheckListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (checkedTextView.isChecked()) {
                checkedTextView.setChecked(false);
            } else {
                checkedTextView.setChecked(true);
            }
        }
    }

}
