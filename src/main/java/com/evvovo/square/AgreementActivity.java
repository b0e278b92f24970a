/*
 * Shows the title and HTML body of a notes entry passed as the interactNoteBean parcelable extra,
 * with empty text when the extra is missing; the back handler closes the screen.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.responbean.GetSystemArgementRsp;

public class AgreementActivity extends BaseAppcompatActivity {
    GetSystemArgementRsp interactNoteBean;
    TextView agreement,title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        interactNoteBean= getIntent().getParcelableExtra("interactNoteBean");
        agreement=(TextView) findViewById(R.id.agreement);
        title=(TextView) findViewById(R.id.title);
        title.setText(interactNoteBean!=null?interactNoteBean.title:"");
        // Html.fromHtml renders the body's tags as styled text instead of showing them raw.
        agreement.setText(Html.fromHtml(interactNoteBean!=null?interactNoteBean.bodys:""));
    }
    public void back(View view){
        finish();
    }
}
