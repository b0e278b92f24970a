/*
 * Runs the red-packet draw screen. afterView asks the server for the user's draw details, and
 * numberListener compares the server's start, end and current times. If the start time has passed,
 * numberListener shows the remaining draw count. Otherwise it disables the grab button and starts
 * a TimeCount that counts down to the start and then enables the button again. Tapping the button
 * sends a draw request, and DataListener shows the result message, a RedPacketDialog or a toast,
 * and an updated count. The rules link opens RedPacketRuleActivity.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.dialog.RedPacketDialog;
import com.evvovo.mine.RedPacketRuleActivity;
import com.evvovo.requestbean.BeanGetOnlineshopRedpacketdetail;
import com.evvovo.requestbean.BeanSetOnlineshopRedpacketdetail;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopRedpacketdetail;
import com.evvovo.responbean.SetOnlineshopRedpacketdetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**抢红包页面**/
public class ActivityGrabRedPacket extends BaseAutoLayoutActivity implements View.OnClickListener{

    TextView title;
    TextView back;
    /**
     * Title-bar text, used here as the rules link.
     */
    TextView other;

    /**
     * Countdown text; TimeCount hides it when the wait is over.
     */
    TextView time;

    /**
     * Remaining draw count. It is only made visible once the start time has passed.
     */
    TextView number;

    TextView message;
    ImageView btnGrab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_red_packet);

        title = (TextView) findViewById(R.id.title);
        other = (TextView) findViewById(R.id.other);
        back = (TextView) findViewById(R.id.back);
        message = (TextView) findViewById(R.id.message);
        time = (TextView) findViewById(R.id.time);
        number = (TextView) findViewById(R.id.number);

        btnGrab = (ImageView) findViewById(R.id.btnGrab);

        other.setOnClickListener(this);
        btnGrab.setOnClickListener(this);

        afterView();
    }

    void afterView(){
        title.setText("抢红包");
        other.setText("红包规则");
        other.setVisibility(View.VISIBLE);
        other.setTextColor(getResources().getColor(R.color.red));
        back.setBackground(getResources().getDrawable(R.drawable.btn_back_arrow));

        getData();
    }

    /**
     * Sends the detail request. No error listener is passed, so a failed request leaves the screen
     * as laid out.
     */
    private void getData(){
        BeanGetOnlineshopRedpacketdetail reqJson = new BeanGetOnlineshopRedpacketdetail();

        reqJson.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestOnlineShopJsonData(reqJson,new numberListener(),null);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.other:
                other();
                break;

            case R.id.btnGrab:
                btnGrab();
                break;
        }
    }

    /**
     * Sends one draw request for the signed-in user; the answer goes to DataListener.
     */
    void btnGrab(){
        BeanSetOnlineshopRedpacketdetail reqJson = new BeanSetOnlineshopRedpacketdetail();
        reqJson.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestOnlineShopJsonData(reqJson,new DataListener(),null);

    }
    /**
     * Passes type 1 to the rules screen.
     */
    void other(){
        Intent intent = new Intent(this, RedPacketRuleActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
    public void back(View view){
        finish();
    }

    /**
     * Counts down to the start time, updating the countdown text on each tick.
     */
    class TimeCount extends CountDownTimer {

        /**
         *
         * @param millisInFuture 总时长，毫秒
         * @param countDownInterval 隔间时间，毫秒
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            time.setVisibility(View.GONE);
            btnGrab.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into hours within the day, minutes and seconds. For
            // example, 3,723,000 ms gives 3723000 / 3600000 = 1, then 123000 / 60000 = 2, then
            // 3000 / 1000 = 3, shown without padding as "1:2:3".
            long longDay = millisUntilFinished % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long lomgHour = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000);
            long lomgMinute = millisUntilFinished % (60 * 1000) / 1000;

            time.setText(Html.fromHtml("距离下次抢红包时间还剩："+"<font color='red'>"+ longDay+":"+lomgHour+":"+lomgMinute+"</font>"));


        }
    }

    private class DataListener implements Response.Listener<BaseBeanRsp<SetOnlineshopRedpacketdetail>>{

        @Override
        public void onResponse(BaseBeanRsp<SetOnlineshopRedpacketdetail> response) {

            if(response == null || response.state != 1 || response.data == null){
                return;
            }
            // Only the first element of response.data is read.
            SetOnlineshopRedpacketdetail setOnlineshopRedpacketdetail = response.data.get(0);
            message.setText(setOnlineshopRedpacketdetail.msg);
            // State 1 is a won draw, and the dialog gets the gift and the recode value; any other
            // state shows the server message as a toast.
            if (setOnlineshopRedpacketdetail.state == 1){
                new RedPacketDialog(ActivityGrabRedPacket.this, setOnlineshopRedpacketdetail.gift, setOnlineshopRedpacketdetail.recode).show();
            }else{
                Toast toast =Toast.makeText(ActivityGrabRedPacket.this, setOnlineshopRedpacketdetail.msg, Toast.LENGTH_SHORT);
                toast.show();
            }
            // The count shows 0 after a win and recode, cast to int, otherwise.
            number.setText(Html.fromHtml("今日抢红包还剩"+"<font color='red'>" + ((setOnlineshopRedpacketdetail.state == 1 )?0:(int) setOnlineshopRedpacketdetail.recode) + "</font>次"));
        }
    }

    private class numberListener implements Response.Listener<BaseBeanRsp<GetOnlineshopRedpacketdetail>>{

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopRedpacketdetail> response) {
            // An empty data list is ignored as well as a failed answer.
            if(response == null || response.state != 1 || response.data == null || response.data.size() <= 0){
                return;
            }
            GetOnlineshopRedpacketdetail getOnlineshopRedpacketdetail = response.data.get(0);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startTime;
            Date endTime;
            Date currentTime;
            long startmillis_date = 0;
            long endmillis_date = 0;
            long currentmillis_date = 0;
            try {
                // All three timestamps are parsed before the view is touched, so a timestamp that
                // does not match the pattern leaves the screen unchanged.
                startTime = sdf.parse(getOnlineshopRedpacketdetail.starttime);
                startmillis_date = startTime.getTime(); //获得日期1的毫秒数
                endTime = sdf.parse(getOnlineshopRedpacketdetail.endtime);
                endmillis_date = endTime.getTime(); //获得日期2的毫秒数
                currentTime = sdf.parse(getOnlineshopRedpacketdetail.nowtime);
                currentmillis_date = currentTime.getTime();
                // The draw has started: show the remaining count, and if the end time has also
                // passed, replace the message with the activity-over notice.
                if (currentmillis_date > startmillis_date){
                    number.setVisibility(View.VISIBLE);
                    number.setText(Html.fromHtml("今日抢红包还剩"+"<font color='red'>"+ getOnlineshopRedpacketdetail.residue+"</font>次"));
                    if(currentmillis_date > endmillis_date ){
                       message.setText("很遗憾，活动结束了");
                    }
                }else{

                    // The draw has not started: count down start minus now, ticking each second,
                    // with the button disabled until onFinish.
                    TimeCount timeCount = new TimeCount(startmillis_date - currentmillis_date, 1000);
                    timeCount.start();
                    btnGrab.setEnabled(false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
