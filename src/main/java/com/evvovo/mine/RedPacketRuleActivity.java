/*
 * Shows a titled instructions page fetched from the online-shop server. The integer extra "type"
 * picks both the title and the type sent in GetOnlineshopInstructionsReq. The first record's info
 * is rendered as HTML into a scrolling TextView.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.requestbean.GetOnlineshopInstructionsReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopInstructionsRsp;

public class RedPacketRuleActivity extends BaseAutoLayoutActivity implements View.OnClickListener {
    private TextView instructions, topTitle;
    /**
     * Read from the "type" extra, defaulting to 0 when absent; RedPacketActivity passes 2.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_rule);
        instructions = (TextView) findViewById(R.id.instructions);
        type = getIntent().getIntExtra("type",0);
        topTitle = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        getTypeTitle(type);
        // Lets the TextView scroll its own long text.
        instructions.setMovementMethod(ScrollingMovementMethod.getInstance());
        getData(type);
    }

    /**
     * Types 1, 2 and 3 map to three titles. Any other value, including the missing-extra default
     * 0, gets the type 1 title but still sends its own value to the server.
     */
    void getTypeTitle(int type) {
        switch (type) {
            case 1:
                topTitle.setText("红包规则");
                break;
            case 2:
                topTitle.setText("红包使用说明");
                break;
            case 3:
                topTitle.setText("优惠券使用说明");
                break;
            default:
                topTitle.setText("红包规则");
                break;
        }
        // Requests the instructions for the same type after setting the title, in addition to the
        // getData call in onCreate.
        getData(type);
    }

    void getData(int type) {
        GetOnlineshopInstructionsReq getOnlineshopInstructionsReq = new GetOnlineshopInstructionsReq();
        getOnlineshopInstructionsReq.type = type;
        App.getInstance().requestOnlineShopJsonData(getOnlineshopInstructionsReq,new instructionsListener(),null);
    }

    @Override
    public void onClick(View v) {
        // Only back has this listener, so any click here closes the screen.
        finish();
    }

    private class instructionsListener implements Response.Listener<BaseBeanRsp<GetOnlineshopInstructionsRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopInstructionsRsp> getOnlineshopInstructionsRspBaseBeanRsp) {
            if(getOnlineshopInstructionsRspBaseBeanRsp.state == 1 && getOnlineshopInstructionsRspBaseBeanRsp.data != null && getOnlineshopInstructionsRspBaseBeanRsp.data.size() > 0){
                // Uses only the first record and removes a fixed sentence from its info before
                // HTML parsing. A failed or empty reply leaves the text unchanged.
                instructions.setText(Html.fromHtml(getOnlineshopInstructionsRspBaseBeanRsp.data.get(0).info.replace("*本活动与苹果公司无关","")));
            }
        }
    }
}
