/*
 * A bottom dialog that loads clue class entries over the network, shows them in a WheelView and
 * hands the chosen entry to a MoveChoiceOnClick callback. onCreate sizes the window, configures
 * the wheel and calls getData, whose dataListener fills both getClueClassidRsps and the wheel. The
 * wheel listener records the touched item in clueClassid and sets isSelect. onClick then reports
 * either that item or, if the wheel was never touched, the first loaded entry. onCreate reads the
 * context field, which only the callback constructor sets.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.BeanGetClueClassidReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetClueClassidRsp;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.WheelView;

import java.util.ArrayList;

/**
 *  选择事件发展
 */
public class MoveAddBaseDialog extends Dialog implements View.OnClickListener{

    /**
     * Set only by the callback constructor; onCreate needs it to measure the screen.
     */
    Context context;
    WheelView clueClass;
    private TextView sumbit;
    MoveChoiceOnClick choiceOnClick;

    int pageIndex = 1;

    /**
     * Last item reported by the wheel; it is read only once isSelect is true.
     */
    GetClueClassidRsp clueClassid;
    /**
     * Starts as an empty list so onClick's isEmpty check is valid before any response has arrived.
     */
    ArrayList<GetClueClassidRsp> getClueClassidRsps = new ArrayList<>();
    boolean isSelect = false;


    public MoveAddBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MoveAddBaseDialog(Context context, MoveChoiceOnClick choiceOnClick) {
        this(context, R.style.signDialog);
        this.context = context;
        this.choiceOnClick = choiceOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_moveaddbase_dialog);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        // Height is 1/2.5 of the screen, truncated to int; a 1920 px screen gives 768 px.
        lp.height = (int)(ScreenUtil.getScreenHeight(context)/2.5);
        dialogWindow.setAttributes(lp);


        setCancelable(true);
        setCanceledOnTouchOutside(true);

        sumbit = (TextView) findViewById(R.id.sumbit);
        clueClass = ((WheelView) findViewById(R.id.clueClass));
        // Offset and initial selection are set before any items exist; the items arrive later
        // through dataListener.
        clueClass.setOffset(2);
        clueClass.setSeletion(1);


        // Each wheel selection overwrites clueClassid, so only the most recent pick is submitted.
        clueClass.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, GetClueClassidRsp item) {
                Log.d("TAG", "selectedIndex: " + selectedIndex + ", item: " + item);

                clueClassid = item;
                isSelect = true;
            }
        });

        // The request is sent only after clueClass is assigned, because dataListener writes its
        // items straight into the wheel.
        getData();

        findViewById(R.id.sumbit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }


    /**
     * 通过参数获取事件类型
     */
    private void getData() {
        BeanGetClueClassidReq req = new BeanGetClueClassidReq();
        App.getInstance().requestJsonData(req,new dataListener(),new dataListError());
    }
    private class dataListener implements Response.Listener<BaseBeanRsp<GetClueClassidRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<GetClueClassidRsp> response) {
            // The list and the wheel are replaced only for state 1 with a non-empty list; any
            // other response leaves the previous contents in place.
            if ((response.state == 1) && response.data != null && response.data.size() > 0){
                getClueClassidRsps = response.data;
                clueClass.setItems(getClueClassidRsps);

            }
        }
    }

    private class dataListError implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {

        }
    }




    @Override
    public void onClick(View v) {
        // The dialog is closed first, whichever button was pressed.
        cancel();
        switch (v.getId()) {
            case R.id.sumbit:
                if (choiceOnClick != null) {
                    if (isSelect) {
                        choiceOnClick.clueClass(clueClassid);
                    } else if (!getClueClassidRsps.isEmpty()) {
                        choiceOnClick.clueClass(getClueClassidRsps.get(0));
                    }
                }
                break;
            case R.id.cancel:
                cancel();
                break;
        }
    }

    /**
     * Receives the entry chosen on submit; it is never called with a null taken from an empty
     * list.
     */
    public interface MoveChoiceOnClick {
        void clueClass(GetClueClassidRsp clueClassid);
    }

}
