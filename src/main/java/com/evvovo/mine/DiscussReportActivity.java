/*
 * Lets the user pick one of four report reasons and submit; the fourth reason opens a text box
 * that must be filled in. Selection works like radio buttons through each view's selected state:
 * every handler clears all four with clean, then selects its own. Submitting only shows a toast,
 * and closes the screen on success.
 */
package com.evvovo.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovo.R;

/**
 * 评论举报
 */

public class DiscussReportActivity extends AppCompatActivity {
    TextView item0,item1,item2,item3,report,title;
    LinearLayout item4;
    EditText write;
    boolean isother = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_report);
        item0 = (TextView) findViewById(R.id.item0);
        item1 = (TextView) findViewById(R.id.item1);
        item2 = (TextView) findViewById(R.id.item2);
        item3 = (TextView) findViewById(R.id.item3);
        report = (TextView) findViewById(R.id.report);
        title = (TextView) findViewById(R.id.title);
        item4 = (LinearLayout) findViewById(R.id.item4);
        write = (EditText) findViewById(R.id.write);
        title.setText("举报");
        title.setTextColor(Color.parseColor("#909090"));
        // The first reason starts selected, so submitting without a choice reports that reason.
        item0.setSelected(true);
        item4.setVisibility(View.GONE);
    }

    /**
     * Public with a single View parameter, the form an android:onClick handler takes; the other
     * item handlers, back and report use the same form.
     */
    public void item0(View view) {
        clean();
        item0.setSelected(true);
    }

    public void item1(View view) {
        clean();
        item1.setSelected(true);
    }

    public void item2(View view) {
        clean();
        item2.setSelected(true);
    }

    public void item3(View view) {
        clean();
        item3.setSelected(true);
        // Only this reason shows the text box and sets isother; clean hides the box again when
        // another reason is picked.
        item4.setVisibility(View.VISIBLE);
        isother = true;
    }

    public void back(View view) {
        finish();
    }

    public void report(View view) {
        // Fails only for the fourth reason with blank text, and text made only of spaces counts as
        // blank because of trim.
        if (isother && TextUtils.isEmpty(write.getText().toString().trim())){
            Toast.makeText(this,"举报失败！",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this,"举报成功！",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Resets isother and hides the text box along with the selection, so a reason picked after the
     * fourth one does not require text.
     */
    private void clean(){
        isother = false;
        item4.setVisibility(View.GONE);
        item0.setSelected(false);
        item1.setSelected(false);
        item2.setSelected(false);
        item3.setSelected(false);
    }
}
