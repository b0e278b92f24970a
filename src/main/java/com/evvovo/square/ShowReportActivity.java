/*
 * Report screen where four reason rows act as a single choice, with item0 chosen at start, and the
 * last reason reveals item4 holding a free-text box. clean resets every row and hides item4 before
 * a new row is marked, so only one row stays selected and isother tracks whether it is item3.
 * Pressing report fails with a toast only when the free-text reason is chosen but empty; otherwise
 * it shows success and closes.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;

public class ShowReportActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    private EditText write;
    private TextView item0, item1, item2, item3;
    private LinearLayout item4;
    private TextView report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_report);
        report = (TextView) findViewById(R.id.report);

        item4 = (LinearLayout) findViewById(R.id.item4);
        write = (EditText) findViewById(R.id.write);

        item3 = (TextView) findViewById(R.id.item3);
        item2 = (TextView) findViewById(R.id.item2);
        item1 = (TextView) findViewById(R.id.item1);
        item0 = (TextView) findViewById(R.id.item0);

        //标题栏
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        //返回按钮
        TextView back = (TextView) findViewById(R.id.back);
        topTitle.setText("举报");


        item0.setSelected(true);
        item4.setVisibility(View.GONE);

        //设置监听器
        item0.setOnClickListener(this);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        back.setOnClickListener(this);
        report.setOnClickListener(this);


    }

    /**
     * True only while item3 is the chosen reason, which makes the text in write required.
     */
    boolean isother = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item0:
                clean();
                item0.setSelected(true);
                break;
            case R.id.item1:
                clean();
                item1.setSelected(true);
                break;
            case R.id.item2:
                clean();
                item2.setSelected(true);
                break;
            case R.id.item3:
                clean();
                item3.setSelected(true);
                item4.setVisibility(View.VISIBLE);
                isother = true;
                break;
            case R.id.report:
                // Text in write is ignored unless item3 is chosen, and spaces alone count as
                // empty.
                if (isother && TextUtils.isEmpty(write.getText().toString().trim())) {
                    Toast.makeText(this, "举报失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "举报成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Clearing all rows first keeps the choice single; a later click on item3 shows item4 again.
     */
    private void clean() {
        isother = false;
        item4.setVisibility(View.GONE);
        item0.setSelected(false);
        item1.setSelected(false);
        item2.setSelected(false);
        item3.setSelected(false);
    }
}
