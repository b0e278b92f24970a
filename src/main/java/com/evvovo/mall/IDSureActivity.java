/*
 * Collects a real name and an 18-character ID card number, checks them locally and submits them
 * for server verification. On creation it disables the submit button, hides the tip and requests
 * instruction text; the instructions callback fills the message and reveals the tip. The check
 * view gates the submit button. sure() stores the inputs in fields, and the verification callback
 * returns them to the caller as a two-element string array before finishing.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.nmbb.oplayer.util.StringUtils;
import com.nmbb.oplayer.util.ToastUtils;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.BeanGetOnlineshopInstructions;
import com.evvovo.requestbean.BeanSetOnlineshopMyIDCardCheck;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopInstructionsBean;
import com.evvovo.responbean.SetOnlineshopMyIDCardCheck;
import com.evvovo.tools.MatcherPattern;

public class IDSureActivity extends BaseAppcompatActivity implements View.OnClickListener {
    EditText name,idNumber;
    TextView sure,title,tip,message;
    CheckedTextView check;
    /**
     * Set in sure() just before the request and read by the verification callback, so the returned
     * result holds the text as it was at submission, not any later edits.
     */
    String numStr,nameStr;
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idsure);
        title=((TextView)findViewById(R.id.title));
        message=((TextView)findViewById(R.id.message));
        tip=((TextView)findViewById(R.id.tip));
        // Stays hidden unless the instructions request returns at least one entry; a failed or
        // empty response leaves it hidden.
        tip.setVisibility(View.INVISIBLE);
        check=((CheckedTextView)findViewById(R.id.check));
        check.setOnClickListener(this);
        name=((EditText)findViewById(R.id.name));
        idNumber=((EditText)findViewById(R.id.idNumber));
        sure=((TextView)findViewById(R.id.sure));
        // Submit starts disabled and is only enabled by checking the check view in onClick, so
        // sure() cannot run while the box is unchecked.
        sure.setEnabled(false);
        sure.setOnClickListener(this);
        title.setText("身份认证");
        title.setTextColor(getResources().getColor(R.color.textGray));
        getData();
    }
    /**
     * Public with a View parameter so it can be bound from a layout onClick attribute; it finishes
     * without setting a result.
     */
    public void back(View view){
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.check:
                // CheckedTextView does not flip its own state on click, so the handler toggles it
                // and keeps the submit button's enabled state equal to the checked state.
                if(check.isChecked()){
                    check.setChecked(false);
                    sure.setEnabled(false);
                }else{
                    check.setChecked(true);
                    sure.setEnabled(true);
                }
                break;
            case R.id.sure:
                sure();
                break;
        }
    }
    /**
     * Validates in order: name present, name length and characters, number present, exact length
     * 18, then the pattern. The first failure shows a toast and returns before any request is
     * built.
     */
    void sure(){
        nameStr=name.getText().toString();
        numStr=idNumber.getText().toString();
        if(StringUtils.isEmpty(nameStr)){
            ToastUtils.showToast(this,"姓名不能为空");
            return;
        }
        // Name must be 2-16 Chinese characters only
        if(nameStr.length()<2||nameStr.length()>16||MatcherPattern.mathcher("[^\\u4e00-\\u9fa5]",nameStr)){
            ToastUtils.showToast(this,"填写的姓名有误");
            return;
        }
        if(StringUtils.isEmpty(numStr)){
            ToastUtils.showToast(this,"身份证号不能为空");
            return;
        }
        // Example: a 15-digit number gets the too-short message here and a 19-character one the
        // too-long message, before the pattern is tried.
        if(numStr.length()!=18){
            ToastUtils.showToast(this,numStr.length()>18?"填写的身份证号过长，请核实":"填写的身份证号过短，请核实");
            return;
        }
        // The pattern has a 15-digit branch and an 18-character branch: six digits, a year
        // starting 1-9, a month from 00 to 12, a day, then four digits or three digits and X or x.
        // After the length check only the 18-character branch can match.
        if(!MatcherPattern.mathcherIDNum("^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$",numStr)){
            ToastUtils.showToast(this,"填写的身份证号有误");
            return;
        }
        BeanSetOnlineshopMyIDCardCheck bean=new BeanSetOnlineshopMyIDCardCheck();
        bean.IdCard=numStr;
        bean.realname=nameStr;
        bean.userid= App.getInstance().getUser_2().userid;
        // The request runs asynchronously with no error listener; its outcome arrives only in
        // idCardCheckListener.
        App.getInstance().requestOnlineShopJsonData(bean,new idCardCheckListener(),null);
    }
    void getData(){
        BeanGetOnlineshopInstructions bean=new BeanGetOnlineshopInstructions();
        bean.type=4;
        App.getInstance().requestOnlineShopJsonData(bean,new instructionsListener(),null);
    }
    class instructionsListener implements Response.Listener<BaseBeanRsp<GetOnlineshopInstructionsBean>>{

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopInstructionsBean> response) {
            // Only the first entry is used, and its info is rendered as HTML.
            if(response.state==1&&response.data!=null&&response.data.size()>0){
                tip.setVisibility(View.VISIBLE);
                message.setText(Html.fromHtml(response.data.get(0).info));
            }
        }
    }
    private class idCardCheckListener implements Response.Listener<BaseBeanRsp<SetOnlineshopMyIDCardCheck>> {

        @Override
        public void onResponse(BaseBeanRsp<SetOnlineshopMyIDCardCheck> response) {
            // The server message is toasted for any non-empty successful response, but the
            // activity closes only when the first entry's own state is 1.
            if(response.state == 1 && response.data != null && response.data.size() > 0){
                Toast.makeText(IDSureActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                if(response.data.get(0).state == 1){
                    String[] data={nameStr,numStr};
                    // The intent's action and the extra key are both the class name, and the extra
                    // holds name then number. The result code sent is RESULT_CANCELED, so a caller
                    // checking for RESULT_OK will not see this success.
                    Intent intent = new Intent(IDSureActivity.class.getName());
                    intent.putExtra(IDSureActivity.class.getName(),data);
                    setResult(RESULT_CANCELED, intent);
                    IDSureActivity.this.finish();
                }
            }
        }
    }
}
