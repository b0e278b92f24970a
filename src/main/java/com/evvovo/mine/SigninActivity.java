/*
 * Runs the daily sign-in screen. On creation it starts a looping pulse animation on animView,
 * loads the member's gold and this month's sign-in log into a seven-column calendar grid, and
 * marks the button as signed if a cached record shows this user already signed in today. Tapping
 * the sign button stops the animation, shows a blocking progress dialog and sends the sign-in
 * request. The reply updates the label and the gold, both on screen and in App's user, and writes
 * the cached record that the next onCreate reads. A failed request restarts the animation, which
 * is what allows another attempt.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.SignlogAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.SignDialog;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetMemberInformation;
import com.evvovo.requestbean.BeanGetMerberSignlog;
import com.evvovo.requestbean.BeanSetMemberSignin;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.GetMerberSignlog;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SetMemberSiginStateBean;
import com.evvovo.responbean.SetMemberSigninBean;
import com.evvovo.tools.CDUtil;
import com.evvovo.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SigninActivity extends SlidingActivity implements View.OnClickListener {
    public static final String TAG = "SIGN";
    /**
     * isFrist starts false on each new instance, so the setup block in onCreate runs once per
     * instance. isMemberOfHomeAccount picks the "家庭金币" prefix over "当前金币" for the gold label.
     */
    boolean isFrist,isMemberOfHomeAccount;
    private TextView back, sign,coin,date;
    /**
     * The two animations play in turn through AnimationListener. Whether one is attached to
     * animView is what setSign checks before sending a request.
     */
    Animation animation,animationOut;
    SignlogAdapter adapter;
    private ImageView animView;
    /**
     * Created anew for each sign-in attempt and dismissed by either the success callback or the
     * error callback.
     */
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any positive int extra under TAG marks a home-account member; a missing extra reads as
        // 0.
        isMemberOfHomeAccount=getIntent().getIntExtra(TAG,0)>0;
        setContentView(R.layout.activity_signin);

        NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.gridView);
        date=(TextView)findViewById(R.id.date);
        coin=(TextView)findViewById(R.id.coin);
        sign=(TextView) findViewById(R.id.sign);
        sign.setOnClickListener(this);
        animView=(ImageView)findViewById(R.id.animView);
        back=(TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        if(!isFrist) {
            isFrist=true;
            animation = AnimationUtils.loadAnimation(this, R.anim.sigin_out);
            animationOut = AnimationUtils.loadAnimation(this, R.anim.sigin_in);
            // Starts the alternation: when this animation ends, the listener built with true
            // attaches and starts animationOut, and that one hands back in turn.
            animation.setAnimationListener(new AnimationListener(true));
            animView.startAnimation(animation);
            adapter = new SignlogAdapter();
            gridView.setAdapter(adapter);
            // Sends two independent requests whose replies fill the gold label and the calendar
            // grid in whichever order they arrive.
            getPriceNumData();
            // Reads the record that signListener writes after every sign-in reply. It is written
            // with a single entry, so only index 0 is checked.
            List<SetMemberSiginStateBean> signlist = (List<SetMemberSiginStateBean>) CDUtil.readObject(GetData.SetMemberSignin);
            if (signlist != null && signlist.size() > 0) {
                long now = System.currentTimeMillis();
                // Both sides are whole days since the epoch, counted in UTC by integer division by
                // 86,400,000 ms. For example, the logged-in user's stored loginTime from earlier the
                // same UTC day gives an equal day number, so the label shows today as already signed;
                // another user's stored sign-in leaves the label as it is.
                if (now / 24 / 3600 / 1000 <= (signlist.get(0)).loginTime / 24 / 3600 / 1000
                        && App.getInstance().getUser_2().userid.equals(signlist.get(0).userid)) {
                    sign.setText("今日已签到");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.sign:
                setSign();
                break;
        }
    }
    private void setSign(){
        // Both texts mean already signed: "已经签到" is set after a successful reply, and "今日已签到"
        // after a refused one or from the cached record.
        if(!sign.getText().equals("已经签到") && !sign.getText().equals("今日已签到")){
            // The request is sent only while animView still has an animation attached. Once it is
            // cancelled here, later taps skip the request block until a failed request restarts it.
            if(animView.getAnimation()!=null) {
                animView.getAnimation().cancel();
                animView.clearAnimation();
                // Dropping both listeners stops the alternation; otherwise the end callback would
                // attach and start the other animation again.
                animation.setAnimationListener(null);
                animationOut.setAnimationListener(null);
                animView.setAnimation(null);
                // progress style dialog
                pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                pDialog.show();
                BeanSetMemberSignin request = new BeanSetMemberSignin();
                request.userid = App.getInstance().getUser_2().userid;
                App.getInstance().requestJsonData(request, new signListener(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        // Restarting the loop reattaches an animation, which re-enables the
                        // request branch above for a retry.
                        animation.setAnimationListener(new AnimationListener(true));
                        animView.startAnimation(animation);
                    }
                });
                // Re-fetches the sign-in log alongside the sign-in request so the grid can show
                // the new day. The two replies are not ordered against each other.
                BeanGetMerberSignlog merberSignlog = new BeanGetMerberSignlog();
                merberSignlog.userid = App.getInstance().getUser_2().userid;
                App.getInstance().requestJsonData(merberSignlog, new signlogListener(), null);
            }
        }else {
            Toast.makeText(this,"您已签到，请明天再来~",Toast.LENGTH_SHORT).show();
        }
    }
    void getPriceNumData(){
        BeanGetMemberInformation getMemberInformation = new BeanGetMemberInformation();
        getMemberInformation.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(getMemberInformation, new informationListener(), null);
        BeanGetMerberSignlog merberSignlog = new BeanGetMerberSignlog();
        merberSignlog.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(merberSignlog, new signlogListener(), null);

    }
    /**
     * Handles the sign-in reply. A state above 0 counts as success; anything else shows the
     * server's message and is treated as already signed today.
     */
    class signListener implements Response.Listener<BaseBeanRsp<SetMemberSigninBean>> {
        @Override
        public void onResponse(BaseBeanRsp<SetMemberSigninBean> response) {
            pDialog.dismiss();
            if (response.state > 0) {
                SetMemberLoginRsp user=App.getInstance().getUser_2();
                // The new balance is the cached user's gold plus the awarded amount, for example
                // 120 + 5 = 125. It is written back with setUser so later reads of getUser_2 see
                // it.
                int nowgold=App.getInstance().getUser_2().gold+response.gold;
                sign.setText("已经签到");
                // Clearing the compound drawables removes the button's icon once it reads as
                // signed.
                sign.setCompoundDrawables(null, null, null, null);
                if(isMemberOfHomeAccount){
                    coin.setText("家庭金币:" +nowgold);
                }else {
                    coin.setText("当前金币:"+nowgold);
                }
                user.gold=nowgold;
                App.getInstance().setUser(user);
                final SignDialog signDialog=new SignDialog(SigninActivity.this, response.gold + "");
                signDialog.show();
                // Closes the reward dialog after 3000 ms; a Handler created here posts to the main
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        signDialog.cancel();
                    }
                }, 3000);
            } else {
                Toast.makeText(SigninActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                sign.setText("今日已签到");
                sign.setCompoundDrawables(null, null, null, null);
            }
            // Written on both success and refusal, so the next onCreate shows today as signed for
            // this user. It replaces any earlier cached list.
            List<SetMemberSiginStateBean> signlist = new ArrayList<>();
            SetMemberSiginStateBean signtate = new SetMemberSiginStateBean();
            signtate.state = 1;
            signtate.userid = App.getInstance().getUser_2().userid;
            signtate.loginTime = System.currentTimeMillis();
            signlist.add(signtate);
            CDUtil.saveObject(signlist, GetData.SetMemberSignin);
        }

    }
    /**
     * Shows the first returned record's gold. A state other than 1, or an empty list, leaves the
     * label untouched.
     */
    class informationListener implements Response.Listener<BaseBeanRsp<GetMemberInformation>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberInformation> response) {
            if (response.state == 1) {
                if (response.data != null && response.data.size() > 0) {
                    GetMemberInformation bean = response.data.get(0);
                    if(isMemberOfHomeAccount){
                        coin.setText("家庭金币:" +bean.gold);
                    }else {
                        coin.setText("当前金币:"+bean.gold);
                    }
                }
            }
        }

    }
    /**
     * Pads the month's days into whole weeks for the seven-column grid before passing them to the
     * adapter.
     */
    class signlogListener implements Response.Listener<BaseBeanRsp<GetMerberSignlog>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMerberSignlog> response) {
            if (response.state == 1) {
                if (response.data != null && response.data.size() > 0) {
                    List<GetMerberSignlog> datalist = response.data;
                    // One placeholder with mouthday 0 is shared by every padding cell, leading and
                    // trailing.
                    GetMerberSignlog bean = new GetMerberSignlog();
                    bean.mouthday = 0;
                    // The first day's dayweek gives the number of leading blanks, except 7, which
                    // gets none. For example, dayweek 3 inserts three blanks at positions 0 to 2,
                    // so day one sits in the fourth column.
                    if(datalist!=null && datalist.get(0).dayweek!=7) {
                        int blank=datalist.get(0).dayweek;
                        for (int i = 0; i < blank; i++) {
                            datalist.add(i, bean);
                        }
                    }
                    // Trailing blanks fill the last row. For example, 30 days plus 3 leading
                    // blanks is 33, and 33 % 7 is 5, so 2 are added for 35 cells, five full rows.
                    // A size already divisible by 7 adds none.
                    if(datalist!=null && datalist.size()%7>0){
                        int endblack=7-datalist.size()%7;
                        for(int i=0;i<endblack;i++){
                            datalist.add(bean);
                        }

                    }
                    adapter.addAll(datalist);
                    date.setText(response.dayandyear);
                }
            }
        }
    }

    /**
     * Chains the two animations: isOut says which one just ended, and onAnimationEnd attaches and
     * starts the other with a listener of the opposite kind. They keep looping until setSign
     * removes the listeners.
     */
    private class AnimationListener implements Animation.AnimationListener{
        boolean isOut;
        public AnimationListener(boolean isOut){
            this.isOut=isOut;
        }
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(isOut){
                animationOut.setAnimationListener(new AnimationListener(false));
                animView.setAnimation(animationOut);
                animationOut.start();
            }else {
                SigninActivity.this.animation.setAnimationListener(new AnimationListener(true));
                animView.setAnimation(SigninActivity.this.animation);
                SigninActivity.this.animation.start();
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


}
