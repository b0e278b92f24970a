/*
 * Form for sending a question to a department. Three pickers are started with request code 3 and
 * answer through onActivityResult, which stores the returned beans in field, questionClass and
 * institution and shows their names; cid arrives only with the department choice. submit checks
 * the form in a fixed order, builds the request from the text fields and the picked beans, and
 * sends it through App with a progress dialog that both callbacks close. The screen finishes only
 * when the server answers with state 1.
 */
package com.evvovo.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.SetInstitutionsQuestionaddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsFieldlistRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.responbean.GetInstitutionsQuestionclassRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.PDUtil;
import com.evvovo.tools.ToastUtil;

/**
 * Asks a department a question. The pickers started with request code 3 hand their choice back
 * under "Bean": ActivityAllInstitu2 with result 111 (and the category as "cid"), ActivityFieldlist
 * with 222 and ActivityInstituClass with 333.
 */
public class ActivityQuestion extends SlidingActivity {

    /**
     * Looked up once in onCreate. qClass, qDepartment and qInstiton show the names of the picked
     * items.
     */
    TextView topTitle, other, qClass, qDepartment, qInstiton;
    EditText qTitle, qContent, qName, qTel;

    /**
     * The picked items are null until their picker replies, and submit refuses to send while any
     * of them is null.
     */
    GetInstitutionsFieldlistRsp field;
    GetInstitutionsQuestionclassRsp questionClass;
    GetInstitutionsListRsp institution;
    /**
     * Category of the picked department. It stays -1 until a result 111 brings a cid, and -1 is
     * also the fallback when that reply has no cid.
     */
    int cid = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        topTitle = (TextView) findViewById(R.id.topTitle);
        other = (TextView) findViewById(R.id.other);
        qClass = (TextView) findViewById(R.id.qClass);
        qDepartment = (TextView) findViewById(R.id.qDepartment);
        qInstiton = (TextView) findViewById(R.id.qInstiton);
        qTitle = (EditText) findViewById(R.id.qTitle);
        qContent = (EditText) findViewById(R.id.qContent);
        qName = (EditText) findViewById(R.id.qName);
        qTel = (EditText) findViewById(R.id.qTel);
        topTitle.setText("发起提问");
        other.setText("部门查询");
        other.setVisibility(View.VISIBLE);
    }

    public void topBack(View v) {
        finish();
    }

    public void qDepartment(View v) {
        IntentUtils.getInstance().startActivityResult(this, new Intent(this, ActivityAllInstitu2.class), 3);
    }

    /**
     * The other view, made visible in onCreate, opens the same department picker as the department
     * row.
     */
    public void other(View v) {
        qDepartment(v);
    }

    public void qInstiton(View v) {
        IntentUtils.getInstance().startActivityResult(this, new Intent(this, ActivityFieldlist.class), 3);
    }

    public void qClass(View v) {
        IntentUtils.getInstance().startActivityResult(this, new Intent(this, ActivityInstituClass.class), 3);
    }

    public void submit(View v) {
        // Checks run top to bottom and only the first missing item is reported. For example, with
        // a title but no field the user sees the field prompt, even if the content is empty too.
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
        } else if (TextUtils.isEmpty(qTel.getText())) {
            ToastUtil.showToast("请输入联系号码");
        } else {
            SetInstitutionsQuestionaddReq add = new SetInstitutionsQuestionaddReq();
            add.userid = App.getInstance().getUser_2().userid;
            add.title = qTitle.getText().toString();
            add.fieldid = field.fid;
            // cid goes out as -1 when the department reply carried none.
            add.cid = cid;
            add.questclassid = questionClass.cid;
            add.agid = institution.ayid;
            add.notes = qContent.getText().toString();
            add.username = qName.getText().toString();
            add.userphone = qTel.getText().toString();
            PDUtil.showProgressDialog(this);
            App.getInstance().requestJsonData(add, new listener(), new error());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a reply without data, changes nothing.
        if (requestCode != 3 || data == null) return;
        // The result code tells which picker answered, since all three share request code 3; an
        // unknown result code is ignored.
        switch (resultCode) {
            case 111:
                institution = (GetInstitutionsListRsp) data.getSerializableExtra("Bean");
                cid = data.getIntExtra("cid", -1);
                qDepartment.setText(institution.ayname);
                break;
            case 222:
                field = (GetInstitutionsFieldlistRsp) data.getSerializableExtra("Bean");
                qInstiton.setText(field.fieldname);
                break;
            case 333:
                questionClass = (GetInstitutionsQuestionclassRsp) data.getSerializableExtra("Bean");
                qClass.setText(questionClass.classname);
                break;
        }
    }

    class listener implements Response.Listener<BaseBeanRsp<String>> {

        @Override
        public void onResponse(BaseBeanRsp<String> response) {
            PDUtil.dissmissProgressDialog();
            ToastUtil.showToast(response.msg);
            // The server's message is shown either way. Only state 1 closes the form, so after a
            // failure the input stays for another try.
            if (response.state == 1) {
                finish();
            }
        }
    }

    class error implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A failed request closes the dialog and leaves the form as it is.
            PDUtil.dissmissProgressDialog();
            ToastUtil.showToast("提交失败，请重试！");
        }
    }
}
