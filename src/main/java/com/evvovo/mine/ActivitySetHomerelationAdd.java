/*
 * Lets the user add a family-relation account by looking up a member by phone number. The chosen
 * role and the current relation list arrive as intent extras, and the role name is shown in the
 * name field. Tapping add checks that the trimmed phone text is not empty, then sends a
 * member-information request. informationListener handles the reply: a successful, non-empty
 * result opens ActivityConfirmHomerelation with the role, the first member record and the relation
 * list, and any other reply shows a not-found toast.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.BeanGetMemberInformation;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationListRsp;
import com.evvovo.responbean.GetHomerelationroleListRsp;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.tools.ActivityManger;
import com.evvovo.view.CircularImage;
import com.evvovo.view.ClearEditText;

import java.util.ArrayList;

public class ActivitySetHomerelationAdd extends BaseAppcompatActivity
{


    TextView title;
    TextView back;
    TextView addFamily;

    TextView name;
    ClearEditText tel;
    CircularImage headImg;
    GetHomerelationroleListRsp homerelationroleListBean;
    ArrayList<GetHomerelationListRsp> arrayRelationlist;
    FrameLayout messageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homerelationadd);

        // Both extras are passed unchanged to the confirmation screen. If the caller left either
        // out it is null, and a missing role shows as an empty name.
        homerelationroleListBean = (GetHomerelationroleListRsp) getIntent().getSerializableExtra("GetHomerelationroleListBean");
        arrayRelationlist = (ArrayList<GetHomerelationListRsp>) getIntent().getSerializableExtra("arrayRelationlist");

        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        addFamily = (TextView) findViewById(R.id.addFamily);
        name = (TextView) findViewById(R.id.name);
        headImg = (CircularImage) findViewById(R.id.headImg);
        messageLayout = (FrameLayout) findViewById(R.id.messageLayout);
        tel = (ClearEditText) findViewById(R.id.tel);
        addFamily.setOnClickListener(new addListener());

        name.setText((homerelationroleListBean != null ? homerelationroleListBean.rolename : ""));

        // The message area is not used on this screen, so it is hidden.
        messageLayout.setVisibility(View.GONE);
        title.setText("添加账户");

        // Registering with ActivityManger lets a later ActivityManger.finishAllActivity call close
        // this screen along with the others.
        ActivityManger.addActivity(this);
    }

    //---------------点击事件----------------------
    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();

        }
    }


    class addListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Whitespace-only input counts as empty, so a field holding only spaces shows the
            // prompt toast and sends no request.
            if (!TextUtils.isEmpty(tel.getText().toString().trim())) {
                getUserData();
            } else {
                Toast.makeText(ActivitySetHomerelationAdd.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void getUserData() {
        BeanGetMemberInformation req = new BeanGetMemberInformation();
        // The same trimmed text that passed the check in addListener is sent, so surrounding
        // spaces never reach the request.
        req.phone = tel.getText().toString().trim();
        // No error listener is supplied, so this class handles only replies that reach
        // informationListener.
        App.getInstance().requestJsonData(req, new informationListener(), null);
    }

    class informationListener implements Response.Listener<BaseBeanRsp<GetMemberInformation>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberInformation> rsp) {
            // The only way forward is state 1 with a non-empty data list. If several members
            // match, only the first record is passed on. Any other state, or a null or empty list,
            // gives the same not-found toast.
            if (rsp.state == 1) {
                if (rsp.data != null && rsp.data.size() > 0) {
                    Intent intent = new Intent(ActivitySetHomerelationAdd.this, ActivityConfirmHomerelation.class);
                    intent.putExtra("GetHomerelationroleListBean", homerelationroleListBean);
                    intent.putExtra("GetMemberInformation", rsp.data.get(0));
                    intent.putExtra("arrayRelationlist", arrayRelationlist);
                    startActivity(intent);
                } else {
                    Toast.makeText(ActivitySetHomerelationAdd.this, "该用户不存在", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivitySetHomerelationAdd.this, "该用户不存在", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
