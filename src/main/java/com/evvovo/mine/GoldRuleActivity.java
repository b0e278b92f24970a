/*
 * Shows the gold-coin rule texts. onCreate sets the title and the back button, then sends one
 * GetGoldRoleReq through App. roleListener fills three text views from the reply.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetGoldRoleReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetRoleMsg;

public class GoldRuleActivity extends SlidingActivity {
    private TextView violationsdetails;
    private TextView aboutgetgolddetails;
    private TextView aboutgoldshopdetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_rule);

        violationsdetails = (TextView) findViewById(R.id.violations_details);
        aboutgetgolddetails = (TextView) findViewById(R.id.aboutgetgold_details);
        aboutgoldshopdetails = (TextView) findViewById(R.id.aboutgoldshop_details);
        TextView  title = (TextView) findViewById(R.id.title);
        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("金币规则");
        GetGoldRoleReq req=new GetGoldRoleReq();
        // No error listener is passed, so a failed request leaves the three text views with
        // whatever the layout gives them.
        App.getInstance().requestJsonData(req,new roleListener(),null);
    }
    class roleListener implements Response.Listener<BaseBeanRsp<GetRoleMsg>>{

        @Override
        public void onResponse(BaseBeanRsp<GetRoleMsg> response) {
                // The reply is read by position: entry 0 is the gold shop text, entry 1 the text
                // on getting gold and entry 2 the violations text. A successful reply must
                // therefore hold at least three entries in that order.
                if(response.state==1){
                    aboutgoldshopdetails.setText(response.data.get(0).bodys);
                    aboutgetgolddetails.setText(response.data.get(1).bodys);
                    violationsdetails.setText(response.data.get(2).bodys);
                }
        }
    }


}
