/*
 * Lets the user edit one text value and sends it as the nickname in a member-update request for
 * the logged-in user. An empty field only shows a toast. A reply with any state shows the server
 * message. Only a state of 1 then stores the text in the cached user's locke field, broadcasts
 * UserActivity.ACTION, saves the user through App.updateUser, hides the keyboard and closes the
 * screen.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.BeanUpdateMemberInformation;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.tools.KeyBoardUtils;

public class UpdateLockeActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView back;
    private TextView other;
    private EditText itemLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_locke);
        itemLabel=(EditText)findViewById(R.id.itemLabel);
        back=(TextView)findViewById(R.id.back);
        other=(TextView)findViewById(R.id.other);
        back.setOnClickListener(this);
        other.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.other:
                // The text is checked without trimming, so a value of only spaces passes.
                if(TextUtils.isEmpty(itemLabel.getText())){
                    Toast.makeText(UpdateLockeActivity.this, "不能为空！", Toast.LENGTH_SHORT).show();
                }else{
                    BeanUpdateMemberInformation setMemberUpdateReq=new BeanUpdateMemberInformation();
                    setMemberUpdateReq.userid= App.getInstance().getUser_2().userid;
                    setMemberUpdateReq.nickname=itemLabel.getText().toString();
                    // Only a success listener is given. The same text is read again from the field
                    // when the reply arrives.
                    App.getInstance().requestJsonData(setMemberUpdateReq,new dataListener(),null);
                }
                break;
        }
    }
    class dataListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> BaseBeanRsp) {
            // Both branches show the server message, and only success goes on to update the stored
            // user.
            if (BaseBeanRsp.state != 1) {
                Toast.makeText(UpdateLockeActivity.this, BaseBeanRsp.msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(UpdateLockeActivity.this, BaseBeanRsp.msg, Toast.LENGTH_SHORT).show();
                SetMemberLoginRsp lo = App.getInstance().getUser_2();
                // The text is read from the field at reply time, not from the request that was
                // sent.
                lo.locke = itemLabel.getText().toString();
                Intent intent =new Intent(UserActivity.ACTION);
                UpdateLockeActivity.this.sendBroadcast(intent);
                // The broadcast is sent before updateUser is called with the changed user object.
                App.getInstance().updateUser(lo);
                KeyBoardUtils.closeKeybord(itemLabel,UpdateLockeActivity.this);
                finish();

            }
        }
    }
}
