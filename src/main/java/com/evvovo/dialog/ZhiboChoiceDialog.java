/*
 * Shows a bottom-anchored, full-width menu with two caller-labelled action rows and a cancel row,
 * and reports the chosen action with the list position given at construction. The constructor
 * stores the labels, callback and position. onCreate applies them and hides any row whose label is
 * null. onClick picks a callback by matching keywords in the label text currently shown.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

public class ZhiboChoiceDialog extends Dialog implements View.OnClickListener {
    String strZhiDing;
    String strDelete;
    Context context;
    ZhiboChoiceOnClick choiceOnrClick;
    int position;
    TextView zhiding, delete;

    /**
     * Either label may be null to hide its row. If choiceOnrClick is null, taps only close the
     * dialog.
     */
    public ZhiboChoiceDialog(Context context, String zhidin, String delete, ZhiboChoiceOnClick choiceOnrClick, int position) {
        this(context, R.style.signDialog);
        this.context = context;
        this.strZhiDing = zhidin;
        this.strDelete = delete;
        this.choiceOnrClick = choiceOnrClick;
        this.position = position;
    }

    public ZhiboChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zhibo_choice_dialog);

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = (int) (ScreenUtil.getScreenWidth(context));
        w.setAttributes(lp);
        this.setCancelable(true);
        // Unlike a plain bottom menu that ignores outside taps, this one also cancels on a tap
        // outside it.
        this.setCanceledOnTouchOutside(true);

        zhiding= (TextView) findViewById(R.id.zhiding);
        delete = (TextView) findViewById(R.id.delete);
        if(strZhiDing!=null){
            zhiding.setText(strZhiDing);
        }else{
            zhiding.setVisibility(View.GONE);
        }
        if(strDelete!=null){
            delete.setText(strDelete);
        }else{
            delete.setVisibility(View.GONE);
        }

        findViewById(R.id.zhiding).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled on every tap, before any callback is chosen.
        cancel();
        switch (v.getId()) {
            case R.id.zhiding:
                // Routing follows the label text, not the view. A first row whose label contains
                // 置顶 (pin to top) calls zhiding, and one containing 回复 (reply) calls huifu. A
                // label holding both words fires both callbacks; a label holding neither only
                // closes the dialog.
                if (zhiding.getText().toString().contains("置顶")&&choiceOnrClick!=null) {
                    choiceOnrClick.zhiding(position);
                }
                if (zhiding.getText().toString().contains("回复")&&choiceOnrClick!=null) {
                    choiceOnrClick.huifu(position);
                }
                break;
            case R.id.delete:
                // The second row uses the same keyword routing: 删除 (delete) calls delete, and 举报
                // (report) calls jubao.
                if (delete.getText().toString().contains("删除")&&choiceOnrClick!=null) {
                    choiceOnrClick.delete(position);
                }
                if (delete.getText().toString().contains("举报")&&choiceOnrClick!=null) {
                    choiceOnrClick.jubao(position);
                }
            case R.id.cancel:
                ZhiboChoiceDialog.this.cancel();
                break;

        }
    }

    /**
     * Every callback receives the constructor's position unchanged.
     */
    public interface ZhiboChoiceOnClick {
        void zhiding(int position);

        void delete(int position);

        void jubao(int position);

        void huifu(int position);
    }
}
