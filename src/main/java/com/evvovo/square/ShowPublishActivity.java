/*
 * Composes and publishes a "show" post made of text, topic chips drawn as inline images, and
 * photos. Photos chosen through the picker, the preview or the camera are kept as local paths in
 * selectedPhotos. On publish they go to a compression service, and its completion broadcast starts
 * uploads one at a time, with each server path stored in pathimages at position index. When every
 * photo has a server path, mHandler calls pushShowData on the main thread, which joins topic ids
 * and image paths into comma lists and sends the post. A successful reply may show a reward dialog
 * before finishing and broadcasting the caller's action.
 */
package com.evvovo.square;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ShowAddGridPicAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.column.helper.RecyclerItemClickListener;
import com.evvovo.dialog.DialogShowChoicePic;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.network.GetData;
import com.evvovo.photoPicker.PhotoAdapter;
import com.evvovo.picCompress.CompressServiceParam;
import com.evvovo.picCompress.LGImgCompressor;
import com.evvovo.picCompress.LGImgCompressorService;
import com.evvovo.requestbean.SetInteractAddReq;
import com.evvovo.requestbean.SetPictureAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractTopicDetailRsp;
import com.evvovo.responbean.GetInteractTopiclistRsp;
import com.evvovo.responbean.SetPictureAddRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.Uri2Path;
import com.evvovo.view.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

public class ShowPublishActivity extends BaseAutoLayoutActivity implements View.OnClickListener {
    private ProgressDialog dialog;
    /**
     * Request code whose result with resultCode 1 is read in onActivityResult as a refused camera
     * permission.
     */
    private static final int REQUEST_CODE = 8;//权限申请自定义码
    private EditText mContent;//内容
    private ShowAddGridPicAdapter adapter;

    /**
     * Extra key sent to ShowHotActivity with value true when a topic is picked for this screen.
     */
    public static String ISRESULT = "isResult";

    /**
     * Topic passed in by the caller under "interactTopicDetail"; when present it becomes the first
     * entry of topicList and a chip in the text.
     */
    GetInteractTopicDetailRsp interactTopicDetail;
    private PhotoAdapter photoAdapter;


    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears broadcasts while this
     * screen exists.
     */
    private CompressingReciver reciver;
    /**
     * Local paths of compressed images, rebuilt from each completion broadcast; upLoadPic reads it
     * by index, so its order sets the upload order.
     */
    private List<String> compressPathImages;//获取压缩后返回的本地图片地址的集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_publish);

        //注册广播
        reciver = new CompressingReciver();
        // Must match the action the compression service broadcasts on; a flag extra in each
        // broadcast tells the start apart from the completion.
        IntentFilter intentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        registerReceiver(reciver, intentFilter);


        // pathimages is static, so a new list here drops paths left by any earlier instance.
        pathimages = new ArrayList<String>();
        topicList = new ArrayList<GetInteractTopiclistRsp>();

        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);

        //初始化一个适配器
        this.photoAdapter = new PhotoAdapter(this, this.selectedPhotos);
        //设置布局管理器
        rv.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        //为mRecyclerView设置适配器
        rv.setAdapter(this.photoAdapter);

        // Cells the adapter reports as view type 1 open the photo source dialog; any other cell
        // opens a preview of selectedPhotos at that position, whose result comes back through
        // onActivityResult.
        rv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (ShowPublishActivity.this.photoAdapter.getItemViewType(position) == 1) {
                    DialogShowChoicePic dialogPhoto = new DialogShowChoicePic(ShowPublishActivity.this, selectedPhotos);
                    dialogPhoto.show();
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(ShowPublishActivity.this);
                }
            }
        }));



        interactTopicDetail = (GetInteractTopicDetailRsp) getIntent().getSerializableExtra("interactTopicDetail");

        // Optional broadcast action; after a successful post it is sent so the caller can react,
        // and without it the no-reward path does not finish.
        ACTION = getIntent().getStringExtra("action");

        //返回按钮
        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);

        NoScrollGridView gv = (NoScrollGridView) findViewById(R.id.mygridView);//图片
        //话题
        TextView mTopic = (TextView) findViewById(R.id.mTopic);
        mTopic.setOnClickListener(this);
        //正文,编辑框
        mContent = (EditText) findViewById(R.id.mContent);

        TextView other = (TextView) findViewById(R.id.other);

        TextView topTitile = (TextView) findViewById(R.id.topTitle);
        topTitile.setText("我秀");
        other.setOnClickListener(this);


        other.setVisibility(View.VISIBLE);
        other.setText("发表");


        // Inserts the passed topic at the cursor, which on a fresh editor is position 0, so the
        // chip starts the text.
        if (interactTopicDetail != null) {
            GetInteractTopiclistRsp rsp = new GetInteractTopiclistRsp();
            rsp.topicid = interactTopicDetail.topicid;
            rsp.title = interactTopicDetail.title;
            topicList.add(rsp);
            int index = mContent.getSelectionStart();//获取光标所在位置
            Editable editable = mContent.getText();
            editable.insert(index, setAtImageSpan(rsp.title));
            mContent.setTextKeepState(mContent.getText());
        }
        adapter = new ShowAddGridPicAdapter();
        gv.setAdapter(adapter);//设置adapter

        //gridview的单击点击事件
        gv.setOnItemClickListener(new itemClickListener());
    }


    /**
     * Position of the photo now uploading; reset to 0 on publish, read by the receiver for the
     * first upload, and advanced by OkHttpcallback, which also uses it as the insertion slot in
     * pathimages.
     */
    private int index = 0;
    /**
     * gridview的单击点击事件
     *
     */
    private class itemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the last cell acts, and the limit of 9 is checked against pathimages, the
            // uploaded paths, not selectedPhotos.
            if (position == adapter.getCount() - 1) {

                if( pathimages.size() < 9 ){
                    /**
                     * 弹出放照相机、相册的popupWindow
                     */
                    DialogShowChoicePic dialog = new DialogShowChoicePic(ShowPublishActivity.this, selectedPhotos);
                    dialog.show();

                }else{
                    Toast.makeText(ShowPublishActivity.this , "最多只能上传9张图片" , Toast.LENGTH_SHORT).show();
                }

            }
        }

    }


    String ACTION;

    /**
     * Topics picked for this post, in pick order; pushShowData keeps only those whose title still
     * appears in the text, and any server reply clears the list.
     */
    List<GetInteractTopiclistRsp> topicList;

    /**
     * Last server path parsed from an upload reply.
     */
    String result = "";

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.back:
                finish();
                break;
            //点击话题
            case R.id.mTopic:
                // Request code 10 routes the chosen topic back to the topic branch of
                // onActivityResult.
                Intent intent = new Intent(this, ShowHotActivity.class);
                intent.putExtra(ISRESULT, true);
                startActivityForResult(intent, 10);
                break;
            //发表
            case R.id.other:
                // With no photos the post goes out at once; otherwise the progress dialog stays up
                // until all uploads finish or one fails.
                if( selectedPhotos.size() == 0 ) {//如果图片数为0 说明没有选图 走这里，否则走压缩图片
                    pushShowData();
                }else{
                    dialog = new ProgressDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitle("正在上传...");
                    dialog.show();
                    // Each publish uploads its photos from the first, into an empty list.
                    index = 0;
                    pathimages.clear();
                    upDataPics();//这个方法实现 先压缩图片 然后再上传图片到服务器  然后走下面的方法发布数据
                }
                break;

        }

    }


    private ArrayList<String> selectedPhotos = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show();
        } else if (resultCode == Activity.RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();

        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri photoUri = Uri.fromFile(DialogShowChoicePic.mCurrentFile);
                String filePath = Uri2Path.getPath(this, photoUri);
                selectedPhotos.add(filePath);
                photoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10 && data != null) {
            GetInteractTopiclistRsp rsp = (GetInteractTopiclistRsp) data.getSerializableExtra("topicList");
            if (rsp != null) {
                topicList.add(rsp);
                int index = mContent.getSelectionStart();//获取光标所在位置
                Editable editable = mContent.getText();
                editable.insert(index, setAtImageSpan(rsp.title));
                // Removes the one character just before the insertion point, so the chip takes its
                // place. Example: cursor 3 in "ab#" gives "ab#Title", and deleting 2..3 leaves
                // "abTitle".
                if (index >= 1) {
                    mContent.getText().replace(index - 1, index, "");
                }
                mContent.setTextKeepState(mContent.getText());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending success or failure messages so pushShowData or a toast does not run after
        // the screen is gone.
        mHandler.removeCallbacksAndMessages(null);

        if(reciver != null){
            this.unregisterReceiver(reciver);
        }
    }

    /**
     * 把话题标题转成以图片显示的文字
     */
    private SpannableString setAtImageSpan(String topicTitle) {
        // String.valueOf turns a null title into the text "null", which then gets no spans.
        String string = String.valueOf(topicTitle);
        SpannableString spannableString = new SpannableString(string);
        if (topicTitle != null) {
            // Each space-separated word gets its own image span over its first occurrence in the
            // title, so repeated words share one range. Example: "a b" gives spans 0..1 and 2..3,
            // with the space left as plain text.
            String[] names = topicTitle.split(" ");
            if (names != null && names.length > 0) {
                for (String name : names) {
                    if (name == null || name.trim().length() <= 0) {
                        continue;
                    }
                    final Bitmap bmp = getNameBitmap(name);
                    if (string.indexOf(name) < 0 || string.indexOf(name) + name.length() > string.length()) {
                        continue;
                    }
                    // The bitmap is made once per word and wrapped in a fresh drawable each time
                    // the span asks for one.
                    spannableString.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                                                public Drawable getDrawable() {
                                                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
                                                    drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                                                    return drawable;
                                                }
                                            },
                            string.indexOf(name), string.indexOf(name) + name.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * Draws the word in blue at 14sp into a bitmap as wide as the measured text and as tall as its
     * glyph bounds; callers pass only words with visible characters.
     */
    private Bitmap getNameBitmap(String name) {
        String string = name + "";
        int textSize = DisplayUtil.sp2px(this, 14);
        Paint paint = new Paint();

        paint.setColor(getResources().getColor(R.color.color_blue));
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(string, 0, string.length(), bounds);
        float width = paint.measureText(string);
        Bitmap bitmap = Bitmap.createBitmap((int) width, bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // bounds.bottom is the descent below the baseline, so drawing at height minus bottom keeps
        // descenders inside the bitmap; bounds.left offsets the first glyph's side bearing.
        canvas.drawText(string, bounds.left, bounds.height() - bounds.bottom, paint);
        return bitmap;
    }

    /**
     * 发表内容
     */
    private void pushShowData() {

        // Refuses only when both the trimmed text and the uploaded image list are empty.
        if (TextUtils.isEmpty(mContent.getText().toString().trim()) && pathimages.size() == 0) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();

        } else {
            SetInteractAddReq showreq = new SetInteractAddReq();

            showreq.details = mContent.getText().toString();

            StringBuilder topicString_single = new StringBuilder();
            for (int i = 0; i < topicList.size(); i++) {

                // String.contains reads the span string as its plain title text, so a topic whose
                // title was deleted from the editor is left out.
                if (mContent.getText().toString().contains(setAtImageSpan(topicList.get(i).title))) {
                    topicString_single.append(",").append(topicList.get(i).topicid);
                }

            }
            // Each id is added with a leading comma and the first comma is then removed. Example:
            // ids 5 and 9 give ",5,9" and then "5,9"; no topics give an empty string.
            showreq.topicid = topicString_single.toString().replaceFirst(",", "");

            Log.d("ShowPublishActivity", pathimages.size() + "pathimages done");
            StringBuilder stringBuilder = new StringBuilder();
            for( int i=0 ; i<pathimages.size() ; i++  ){
                stringBuilder.append(",").append(pathimages.get(i));
            }



            // Joined the same way, in pathimages order, which matches the order the photos were
            // uploaded.
            showreq.images = stringBuilder.toString().replaceFirst(",", "");
            Log.d("ShowPublishActivity", showreq.images.toString() + "showreq.images done");


            showreq.userid = App.getInstance().getUser_2().userid;
            // The reply goes to interactAddLisener; no error listener is passed.
            App.getInstance().requestJsonData(showreq, new ShowPublishActivity.interactAddLisener(), null);

        }

    }


    //上传后服务器返回的图片地址
    public static List<String> pathimages;

    //压缩多张图片   压缩完成后走广播 。 然后走上传图片到服务器的方法  upLoadPic()
    private void upDataPics(){

        // Selected local paths become file URIs for the compression service.
        List<Uri> mSelected = new ArrayList<Uri>();
        for( int i = 0 ; i < selectedPhotos.size() ; i++ ){//取出Uri集合
            mSelected.add(Uri.fromFile(new File(selectedPhotos.get(i))));//将路径转换成uri
        }


        //mSelected是uri集合,这里是赋值操作
        List<CompressServiceParam> params = new ArrayList<>(mSelected.size());
        for (int i = 0, z = mSelected.size(); i < z; i++) {
            Uri uri = mSelected.get(i);//取出uri
            CompressServiceParam param = new CompressServiceParam();
            param.setOutHeight(1280);//图片压缩后输出的高度
            param.setOutWidth(720);//图片压缩后输出的宽度
            // Per-image output limits handed to the service, which does the scaling itself.
            param.setMaxFileSize(100);
            param.setSrcImageUri(uri.toString());//选择图片返回的uri
            params.add(param);
        }

        //mSelected是uri集合
        Log.d("ShowPublishActivity" , mSelected.size() + "compresse begain");

        //这里其实就会走广播了
        Intent intent = new Intent(this, LGImgCompressorService.class);
        intent.putParcelableArrayListExtra("gui.com.lgimagecompressor.extra.PARAM", (ArrayList<? extends Parcelable>) params);
        // The service works in the background and reports through broadcasts caught by
        // CompressingReciver.
        startService(intent);
    }


    private class CompressingReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("ShowPublishActivity", "onReceive:" + Thread.currentThread().getId());
            int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            //图片压缩完成广播
            Log.d("ShowPublishActivity", " flag:" + flag);
            // Flag 0 marks the start and flag 1 the completion; only completion carries results
            // and starts uploading.
            if (flag == 0) {
                Log.d("ShowPublishActivity", "onCompressServiceStart");
            } else if (flag == 1) {//flag用于区分不同的广播
                //返回结果了 压缩完成后走这个方法


                //result是一个集合
                ArrayList<LGImgCompressor.CompressResult> result = (ArrayList<LGImgCompressor.CompressResult>)
                        intent.getSerializableExtra("gui.com.lgimagecompressor.message.result");

                // Results are copied in the service's order, and uploading starts at index, which
                // onClick reset to 0.
                compressPathImages = new ArrayList<String>();
                for (int i = 0; i < result.size(); i++) {
                    compressPathImages.add(result.get(i).getOutPath());//result.get(i).getOutPath() 就是压缩后的图片的地址
                }

                Log.e("ShowPublishActivity" , compressPathImages.toString() );

                upLoadPic(index);

            }
        }
    }


    //上传图片到服务器    //String 图片本地地址
    private void upLoadPic(int index) {
        // The parameter shadows the field of the same name.
        String s = compressPathImages.get(index);//获取上传图片的地址->本地地址


        SetPictureAddReq req = new SetPictureAddReq();
        // The name sent is the part after the last slash. Example: "/x/y/a.jpg" gives "a.jpg".
        req.picturename = s.substring(s.lastIndexOf("/") + 1, s.length());
        req.img = s;
        File imgFile = new File(s);
        // Posts the file to the SetPictureAdd URL; the callback carries the progress dialog so it
        // can close it.
        App.getInstance().doPostAsync(GetData.requestUrl(GetData.SetPictureAdd, req), imgFile, new ShowPublishActivity.OkHttpcallback(dialog));

    }


    @SuppressLint("HandlerLeak")
    Handler goldHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String getGold = msg.obj.toString();
            final GoldDialog dialog = new GoldDialog(ShowPublishActivity.this, getGold);
            //加入判断activity是否在运行
            if (!ShowPublishActivity.this.isFinishing()) {
                dialog.show();
                // This Handler binds to the thread running handleMessage, the main thread here, so
                // the delayed Runnable runs there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //加入判断activity是否在运行
                        if (!ShowPublishActivity.this.isFinishing()) {
                            dialog.cancel();
                        }
                        finish();
                        if (ACTION != null) {
                            Intent intent = new Intent(ACTION);
                            sendBroadcast(intent);
                        }
                    }
                }, 1500);
            }
        }
    };


    private class interactAddLisener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> rsp) {
            // Topics are cleared on every reply, success or not.
            topicList.clear();
            // A state above 0 is success; a non-empty gift goes through goldHandler, which
            // finishes later, while without a gift the screen finishes at once only when ACTION is
            // set.
            if (rsp.state > 0) {
                String getGold = rsp.gift;
                if (getGold != null && !getGold.equals("")) {
                    android.os.Message msg = new android.os.Message();
                    msg.obj = getGold;
                    goldHandler.sendMessage(msg);
                } else {
                    if (ACTION != null) {
                        Intent intent = new Intent(ACTION);
                        sendBroadcast(intent);
                        finish();
                    }
                }
            }
            // The server's message is shown for every reply.
            Toast.makeText(ShowPublishActivity.this, rsp.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传图片之后回调的地方
     * <p>
     * 多次上传，多次回调，在此实现 每次回调
     */
    class OkHttpcallback implements okhttp3.Callback {

        /**
         * One instance per upload, holding the progress dialog created in onClick.
         */
        ProgressDialog dialog;

        public OkHttpcallback(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Any failed upload ends the chain: the dialog closes, and mHandler shows the error
            // and clears the temporary folder.
            dialog.cancel();
            mHandler.sendEmptyMessage(MSG_FAIL);
            System.out.println("FAIL");
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {
            // The reply body's gift field holds the server path of the uploaded image.
            String GoodsJsonStr = response.body().string();
            BaseBeanRsp<SetPictureAddRsp> sendIdNumberRespone = com.alibaba.fastjson.JSON.parseObject(
                    GoodsJsonStr,
                    new TypeReference<BaseBeanRsp<SetPictureAddRsp>>() {
                    });
            result = sendIdNumberRespone.gift;
            // Since index starts at 0 in an emptied list and rises by one per reply, each path is
            // added at the end, in photo order.
            pathimages.add( index , result);
            // Done once there are as many server paths as selected photos; otherwise the next
            // photo is uploaded from this callback, so uploads run strictly one after another.
            if( pathimages.size() == selectedPhotos.size()) {//全部上传成功   走else 继续上传
                Log.e("pathimagespathimages", pathimages.toString());
                dialog.cancel();
                // Handing off to mHandler moves pushShowData and file deletion onto the main
                // thread, where the editor reads and toasts belong.
                mHandler.sendEmptyMessage(MSG_SUCESS);
            }else{
                index ++ ;
                upLoadPic(index);
            }
        }
    }

    /**
     * Message codes shared by OkHttpcallback and mHandler.
     */
    final int MSG_SUCESS = 1;
    final int MSG_FAIL = 0;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_SUCESS:
                    pushShowData();
                    delTemporaryFile();//删除临时图片
                    break;
                case MSG_FAIL:
                    Toast.makeText(ShowPublishActivity.this, "上传失败!", Toast.LENGTH_SHORT).show();
                    delTemporaryFile();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 删除临时文件
     */
    private void delTemporaryFile(){

        // Removes the folder zzwbTemporaryFile under the external storage root once the upload
        // chain ends, whether it succeeded or failed.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "zzwbTemporaryFile");
        recursionDeleteFile(file);

    }

    /**
     * 采用了递归删除文件的方法
     * 先删除里面的文件，然后删除外层文件夹
     */
    public void recursionDeleteFile(File file){
        // A file is deleted directly, and a directory is emptied depth first and then removed,
        // because File.delete fails on a non-empty directory; a path that is neither, such as one
        // that does not exist, is left alone.
        if(file.isFile()){
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFile = file.listFiles();
            // listFiles gives null when the listing fails, and that case, like an empty directory,
            // just deletes the directory.
            if(childFile == null || childFile.length == 0){
                file.delete();
                return;
            }
            for(File file2: childFile){
                recursionDeleteFile(file2);
            }
            file.delete();
        }
    }

}
