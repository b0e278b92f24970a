/*
 * Displays an institution's introduction. onCreate reads the institution bean from the intent's
 * "Bean" extra and binds the views, then initData shows its icon, name, subscription count and its
 * notes rendered from HTML. The extra must be present, since initData reads the bean's fields
 * directly.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.tools.GlideTools;

public class ActivityInstituIntroduce extends SlidingActivity {

    /**
     * An instance field, unlike the static one in ActivityInstituDetails, so it holds only the
     * bean delivered with this activity's intent.
     */
    public com.evvovo.responbean.GetInstitutionsListRsp Bean;
    ImageView img;
    TextView iTitle;
    TextView iMsg;
    TextView details;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bean = (GetInstitutionsListRsp) getIntent().getSerializableExtra("Bean");
        setContentView(R.layout.activity_institu_introduce);

        img = (ImageView) findViewById(R.id.img);
        iTitle = (TextView) findViewById(R.id.iTitle);
        iMsg = (TextView) findViewById(R.id.iMsg);
        details = (TextView) findViewById(R.id.details);
        initData();
    }

    void initData(){

        GlideTools.GlideGif(ActivityInstituIntroduce.this, Bean.icon, img,R.drawable.zw_pic);
        iTitle.setText(Bean.ayname);
        iMsg.setText("订阅量： " + Bean.ordernum);

        // notes is parsed as HTML, so its tags become styled text instead of showing literally.
        details.setText(Html.fromHtml( Bean.notes));

    }

    public void topBack(View view) {
        finish();
    }
}
