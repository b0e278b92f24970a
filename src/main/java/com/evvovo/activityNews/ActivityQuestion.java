/*
 * Collects a question's title, content, name and phone, plus a field, a question class and an
 * institution picked in other screens, and posts them all as one request. Pictures (from camera or
 * gallery, via onActivityResult) and voice recordings (announced by a broadcast and confirmed in a
 * dialog) are uploaded first. Each successful upload appends an OpenActivityBean to arrlist, which
 * backs the list adapter. submit reads that list back and joins the server paths by type into
 * comma-separated image and audio fields. The three picker screens all use request code 3 and are
 * told apart by result code in onResult.
 */
package com.evvovo.activityNews;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.OpenAcitivityAdapter;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetInstitutionsQuestionadd;
import com.evvovo.requestbean.BeanSetPictureAdd;
import com.evvovo.requestbean.BeanUploadAudio;
import com.evvovo.requestbean.OpenActivityBean;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsFieldlistBean;
import com.evvovo.responbean.GetInstitutionsListBean;
import com.evvovo.responbean.GetInstitutionsQuestionclassRsp;
import com.evvovo.responbean.MsgBean;
import com.evvovo.responbean.SetInstitutionsQuestionaddBean;
import com.evvovo.responbean.SetPictureAddBean;
import com.evvovo.responbean.UploadAudioBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ListHeightUtils;
import com.evvovo.tools.PDUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.tools.Uri2Path;
import com.evvovo.view.ClearEditText;
import com.evvovo.widget.dialog.ChoicePictureDialog;
import com.evvovo.widget.dialog.OpenRecoderSureDialog;
import com.evvovo.widget.dialog.SourceVoiceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_question)
public class ActivityQuestion extends SwipeBackBaseActivity {
    @ViewById
    TextView title, other, qClass, qDepartment, qInstiton;
    @ViewById
    ListView mylistView;
    @ViewById
    ClearEditText qTitle, qContent, qName, qTel;

    /**
     * Selections returned by the picker screens; submit sends nothing while any of them is null.
     */
    GetInstitutionsFieldlistBean field;
    GetInstitutionsQuestionclassRsp questionClass;
    GetInstitutionsListBean institution;

    OpenAcitivityAdapter mAdapter;
    public static final String ACTION_RECORD_VOICE_FILEPATH_NAME = "Voice.FilePath.Name";
    String filePath, recorder_fileName;
    OpenRecoderSureDialog sureDialog;
    /**
     * Arrives together with the institution result and stays -1 until then; it is sent as is.
     */
    int cid = -1;
    /**
     * Uploaded attachments in display order; the upload listeners add type 0 for pictures and type
     * 1 for voice, and submit filters on those values.
     */
    ArrayList<OpenActivityBean> arrlist = new ArrayList<>();

    /**
     * Reused for every recording; its audioname is overwritten by each broadcast before the upload
     * reads it.
     */
    @Bean
    BeanUploadAudio voiceBean;

    BroadcastReceiver getRecordVoiceFilePathBroadCast = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender must put the recording's full path under "record_voice_filepath", or
            // later steps have no path to work with.
            filePath = intent.getExtras().getString("record_voice_filepath");

            // Keeps the last slash, so "/sdcard/rec/a.amr" becomes "/a.amr"; only the confirmation
            // dialog shows this name.
            recorder_fileName = filePath.substring(filePath.lastIndexOf("/"));

            voiceBean.audioname = filePath;
            sureDialog = new OpenRecoderSureDialog(ActivityQuestion.this, R.style.moreDialogNoAnimationDim,
                    recorder_fileName, listener);
            sureDialog.show();
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter_Get_Recode_Voice_FilePath = new IntentFilter();
        filter_Get_Recode_Voice_FilePath.addAction(ACTION_RECORD_VOICE_FILEPATH_NAME);
        // The flag makes sure repeated onStart calls register the receiver only once; onDestroy
        // unregisters it.
        if (!receiverRegistered) {
            registerReceiver(getRecordVoiceFilePathBroadCast, filter_Get_Recode_Voice_FilePath);
            receiverRegistered = true;
        }
    }

    private boolean receiverRegistered;

    @AfterViews
    void initViews() {
        title.setText("发起提问");
        other.setText("部门查询");
        other.setVisibility(View.VISIBLE);

        mAdapter = new OpenAcitivityAdapter(this, arrlist, mylistView);
        mylistView.setAdapter(mAdapter);
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void qDepartment() {
        // other() calls this method too, so the title-bar button and the department row open the
        // same picker.
        ActivityAllInstitu2_.intent(this).startForResult(3);
    }


    @Click
    void other() {
        qDepartment();
    }


    @Click
    void qInstiton() {
        ActivityFieldlist_.intent(this).startForResult(3);
    }

    @Click
    void qClass() {
        ActivityInstituClass_.intent(this).startForResult(3);
    }

    @Click
    void submit() {
        // Checks run in order, and the first one that fails shows its toast. The phone check is
        // the last branch condition, so the request is built only when qTel is non-empty;
        // otherwise the final else asks for a number.
        if (TextUtils.isEmpty(qTitle.getText())) {
            ToastUtil.showToast("请输入标题");
        } else if (field == null) {
            ToastUtil.showToast("请选择领域");
        } else if (questionClass == null) {
            ToastUtil.showToast("请选择分类");
        } else if (institution == null) {
            ToastUtil.showToast("请选择部门");
        } else if (TextUtils.isEmpty(qContent.getText())) {
            ToastUtil.showToast("请输入内容");
        } else if (TextUtils.isEmpty(qName.getText())) {
            ToastUtil.showToast("请输入姓名");
        } else if (!TextUtils.isEmpty(qTel.getText())) {
            BeanSetInstitutionsQuestionadd add = new BeanSetInstitutionsQuestionadd();
            add.userid = App.getInstance().getUser_2().userid;
            add.title = qTitle.getText().toString();
            add.fieldid = field.fieldid;
            add.cid = cid;
            add.questclassid = questionClass.cid;
            add.institutionid = institution.id;
            add.notes = qContent.getText().toString();
            // Each path gets a leading comma, and replaceFirst strips only the first one. Two
            // pictures "a" and "b" give ",a,b" and then "a,b"; no pictures give an empty string.
            StringBuilder imagepath=new StringBuilder();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItem(i).getType()==0) {
                    imagepath.append(",").append(mAdapter.getItem(i).getFileSpath());
                }
            }
            add.images=imagepath.toString().replaceFirst(",","");

            StringBuilder voicepath=new StringBuilder();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItem(i).getType()==1) {
                    voicepath.append(",").append(mAdapter.getItem(i).getFileSpath());
                }
            }
            add.audios=voicepath.toString().replaceFirst(",","");
            add.username = qName.getText().toString();
            add.userphone = qTel.getText().toString();
            Log.d("ZZZ",JSON.toJSONString(add));
            // The shared progress dialog is dismissed by both listener and error, whichever Volley
            // calls.
            PDUtil.showProgressDialog(this);
            App.getInstance().requestJsonData(add, new listener(), new error());
        } else {
            ToastUtil.showToast("请输入联系号码");
        }

    }

    @OnActivityResult(3)
    void onResult(int resultCode, Intent data) {
        // Each picker returns a distinct result code with a "Bean" extra of its own type. Any
        // other result code, including a cancel, leaves the selections unchanged.
        switch (resultCode) {
            case 111:
                institution = (GetInstitutionsListBean) data.getSerializableExtra("Bean");
                // Falls back to -1 when the picker puts no "cid" extra.
                cid = data.getIntExtra("cid", -1);
                qDepartment.setText(institution.name);
                break;
            case 222:
                field = (GetInstitutionsFieldlistBean) data.getSerializableExtra("Bean");
                qInstiton.setText(field.classname);
                break;
            case 333:
                questionClass = (GetInstitutionsQuestionclassRsp) data.getSerializableExtra("Bean");
                qClass.setText(questionClass.classname);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;

        // Request code 1 reads the camera file held in ChoicePictureDialog.mCurrentFile, and 2
        // reads the gallery URI from data. Any other code leaves path null, so nothing is
        // uploaded; request code 3 goes to onResult.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri fileUri = Uri.fromFile(ChoicePictureDialog.mCurrentFile);
                    path = Uri2Path.getPath(this, fileUri);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        Uri originalUri = data.getData();
                        path = Uri2Path.getPath(this, originalUri);
                    }
                }
                break;
        }
        if (!TextUtils.isEmpty(path)) {
            BeanSetPictureAdd pictureAdd = new BeanSetPictureAdd();
            // Takes everything after the last slash, so "/x/y/p.jpg" gives "p.jpg"; img keeps the
            // full path.
            pictureAdd.picturename = path.substring(path.lastIndexOf("/") + 1, path.length());
            pictureAdd.img = path;
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle("正在上传...");
            dialog.show();

            // The same dialog goes to pictureAddListener, which cancels it when the response
            // arrives.
            App.getInstance().setIshowUserPhoto(dialog, this, GetData.requestUrl(GetData.SetPictureAdd, pictureAdd),
                    path, new pictureAddListener(dialog, path));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(getRecordVoiceFilePathBroadCast);
    }

    @Click
    void voice() {
        new SourceVoiceDialog(this).show();
    }

    @Click
    void pic() {
        new ChoicePictureDialog(this).show();
    }

    private OpenRecoderSureDialog.OpenRecoderSuerDialogListener listener = new OpenRecoderSureDialog.OpenRecoderSuerDialogListener() {

        @Override
        public void getType(int type) {
            // Type 0 discards the recording by deleting the file. Any other value uploads filePath
            // using the voiceBean filled by the broadcast.
            if (type == 0) {
                File recorder = new File(filePath);
                recorder.delete();
            } else {
                ProgressDialog dialog = new ProgressDialog(ActivityQuestion.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle("正在上传...");
                dialog.show();
                App.getInstance().setIsVoice(dialog, ActivityQuestion.this,
                        GetData.requestUrl(GetData.Upload_Audio, voiceBean), filePath, new UploadAudiaListener(dialog));
            }
        }
    };

    /***
     * 上传音频监听器
     */
    class UploadAudiaListener implements Response.Listener<String> {
        ProgressDialog dialog;

        public UploadAudiaListener(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onResponse(String response) {
            // The dialog is closed before parsing, so it goes away even when the upload is
            // rejected.
            dialog.cancel();
            Log.d("CD",JSON.toJSONString(response));
            MsgBean bean = JSON.parseObject(response, MsgBean.class);
            // The data field is itself a JSON array string, so it is parsed a second time; only
            // its first element is read.
            List<UploadAudioBean> list = JSON.parseArray(bean.data, UploadAudioBean.class);

            if (bean.verification) {
                // On verification with state 1, the local path is stored together with the server
                // spath; a different state shows the server message instead.
                if (list.get(0).state == 1) {
                    arrlist.add(new OpenActivityBean(filePath, list.get(0).spath,1));
                    mAdapter.notifyDataSetChanged();
                    // Resizes the list to fit all its rows after each insert.
                    ListHeightUtils.setListViewHeightBasedOnChildren(mylistView);
                } else {
                    ToastUtil.showToast(list.get(0).msg);
                }
            }

        }
    }
    class pictureAddListener implements Response.Listener<String> {
        ProgressDialog dialog;
        String path;
        public pictureAddListener(ProgressDialog dialog,String path) {
            this.dialog = dialog;
            this.path=path;
        }

        @Override
        public void onResponse(String response) {
            dialog.cancel();

            BaseBean<SetPictureAddBean> baseBean = JSON.parseObject(response,
                    new TypeReference<BaseBean<SetPictureAddBean>>() {
                    });
            if (baseBean.verification) {
            // Pairs the local path captured at upload time with the first server path; type 0
            // marks it as a picture for submit.
            arrlist.add(new OpenActivityBean(path, baseBean.data.get(0).path,0));
            mAdapter.notifyDataSetChanged();
            ListHeightUtils.setListViewHeightBasedOnChildren(mylistView);
            }

        }
    }
    class listener implements Response.Listener<BaseBean<SetInstitutionsQuestionaddBean>> {

        @Override
        public void onResponse(BaseBean<SetInstitutionsQuestionaddBean> response) {
            PDUtil.dissmissProgressDialog();
            // The first data entry's message is shown in every case, and only state 1 closes the
            // screen, so the form stays filled when the server refuses it.
            ToastUtil.showToast(response.data.get(0).msg);
            if (response.data.get(0).state==1){
                finish();
            }
        }
    }

    class error implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Network or parse failures dismiss the dialog and leave the form unchanged, so the
            // user can press submit again.
            PDUtil.dissmissProgressDialog();
            ToastUtil.showToast("提交失败，请重试！");
        }
    }
}
