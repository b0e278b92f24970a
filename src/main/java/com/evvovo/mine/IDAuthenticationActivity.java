/*
 * Shows the user's identity-verification status from a GetOnlineshopMyIDCardCheckRsp passed in the
 * starting intent under "bean". initView looks up the views. When the response's state is 1, it
 * shows the verified layout with a masked name and ID number. Any other state shows the unverified
 * layout and badges.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.responbean.GetOnlineshopMyIDCardCheckRsp;

public class IDAuthenticationActivity extends FragmentActivity{
    private LinearLayout layout1;
    private LinearLayout layout2;
    private TextView name;
    private TextView id;
    private TextView nickname;
    private TextView head;
    private TextView renzheng;
    private TextView title;
    GetOnlineshopMyIDCardCheckRsp mIdCardRsp=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_authentication);
        if(getIntent().hasExtra("bean")){
            mIdCardRsp= (GetOnlineshopMyIDCardCheckRsp) getIntent().getSerializableExtra("bean");
        }
        initView();

    }

    void initView() {
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        name = (TextView) findViewById(R.id.name);
        id = (TextView) findViewById(R.id.id);
        head = (TextView) findViewById(R.id.head);
        nickname = (TextView) findViewById(R.id.nickname);
        renzheng = (TextView) findViewById(R.id.renzheng);
        title = (TextView) findViewById(R.id.title);
        title.setText("身份认证");
        if(mIdCardRsp.state==1){
            nickname.setText(App.getInstance().getUser_2().locke);
            // A name of any length becomes "**" followed by its final character, so realname must
            // not be empty.
            name.setText("**"+mIdCardRsp.realname.substring(mIdCardRsp.realname.length()-1,mIdCardRsp.realname.length()));
            id.setText(chara(mIdCardRsp.IdCard));
            head.setBackgroundResource(R.drawable.renzheng_badge01);
            renzheng.setBackgroundResource(R.drawable.renzheng_yellow);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
        }else {
            head.setBackgroundResource(R.drawable.renzheng_badge02);
            renzheng.setBackgroundResource(R.drawable.renzheng_gray);
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        }

    }
    /**
     * Keeps the first four and last four characters and puts ten asterisks between them. An
     * 18-character number keeps its length of 18, and the input needs at least four characters for
     * both substring calls to succeed.
     */
    String chara(String name){
        return name.substring(0,4)+"**********"+name.substring(name.length()-4,name.length());
    }
    /**
     * Has the public void (View) signature that an android:onClick handler declared in a layout
     * needs; nothing in this class calls it.
     */
    public void back(View view){
        finish();
    }
}
