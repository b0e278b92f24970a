/*
 * Handles a camera QR scan and routes the result. The camera opens in onStart, spotting starts in
 * onResume, and both stop in onStop and onDestroy. For a logged-in user, the scanned text is
 * decrypted, URL-decoded and parsed as JSON to get a DrawId, which is sent to the server. A reply
 * with draw details opens ShakeActivity. If any step of that throws, the raw text is tried as an
 * http or https address, and otherwise shown in a toast.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.network.Algorithm;
import com.evvovo.requestbean.GetDrawDetailReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDrawDetailRsp;
import com.evvovo.responbean.GetDrawListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ReaderWebviewActivity;
import com.evvovo.square.ShakeActivity;

import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONObject;

public class QRCodeActivity extends BaseAutoLayoutActivity implements View.OnClickListener,QRCodeView.Delegate{
    /**
     * Assigned in onCreate, and the lifecycle methods below drive its camera, so it must be set
     * before onStart runs.
     */
    private ZXingView zxing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        TextView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        zxing = findViewById(R.id.zxing);
        // Registering this activity as the delegate is what routes decoded results into
        // onScanQRCodeSuccess.
        zxing.setDelegate(this);
    }
    // 扫码成功回调
    @Override
    public void onScanQRCodeSuccess(String result) {
        try {
            // The login check comes first, so any code, even a plain web address, takes a
            // logged-out user to LoginActivity without being parsed.
            if(App.getInstance().isLogin()){
                // A failure here, in URL decoding, in JSON parsing, on a missing DrawId or inside
                // getData falls into the catch below, which reads the same raw text again as an
                // address.
                String base64Result = Algorithm.DesDecrypt(result, "CHANGEME","UTF-8");
                String decode = URLDecoder.decode(base64Result, "UTF-8");
                JSONObject js = new JSONObject(decode);
                int drawid = js.getInt("DrawId");
                getData(drawid);
            }else{
                Intent toLogin = new Intent(QRCodeActivity.this, LoginActivity.class);
                IntentUtils.getInstance().startActivity(QRCodeActivity.this, toLogin);
            }
        }catch (Exception e1){
            // Not a draw code: treat the content as a web address
            try {
                // new URL throws for text with no known protocol, such as a plain word, so that
                // text reaches the inner catch and is only shown as a toast.
                URL url = new URL(result);
                String protocol = url.getProtocol();
                // Addresses with a valid protocol other than http or https, such as ftp, are only
                // shown as text and never opened in the web view.
                if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                    Toast.makeText(this,result, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent toWeb = new Intent(this, ReaderWebviewActivity.class);
                // ReaderWebviewActivity receives the raw scanned text under BaseConstant.WEBURL,
                // not the parsed URL.
                toWeb.putExtra(BaseConstant.WEBURL,result);
                startActivity(toWeb);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this,result, Toast.LENGTH_SHORT).show();
            }
        }
    }
    // 摄像头打开出错回调
    @Override
    public void onScanQRCodeOpenCameraError() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        zxing.startCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This code starts spotting only here, so detection resumes each time the activity returns
        // to the foreground.
        zxing.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxing.stopCamera();
    }

    @Override
    protected void onDestroy() {
        zxing.onDestroy();
        zxing.stopSpot();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Sends a draw detail request for the decoded id, with replies going to luckListenerListener
     * and no error listener passed.
     */
    void getData(int drawid){
        GetDrawDetailReq getDrawDetailReq = new GetDrawDetailReq();
        getDrawDetailReq.drawid = drawid;
        App.getInstance().requestJsonData(getDrawDetailReq,new luckListenerListener(),null);
    }

    /**
     * Copies drawid, state, totalcount and usecount from the first draw record of a successful
     * reply into a GetDrawListRsp and hands it to ShakeActivity under DRAWLISTBEAN.
     */
    private class luckListenerListener implements Response.Listener<BaseBeanRsp<GetDrawDetailRsp>>{

        @Override
        public void onResponse(BaseBeanRsp<GetDrawDetailRsp> getDrawDetailRspBaseBeanRsp) {
            if(getDrawDetailRspBaseBeanRsp.state == 1){
                // A reply with state 1 and an empty list, or any other state, opens nothing and
                // shows nothing, so the user stays on the scanner.
                if(getDrawDetailRspBaseBeanRsp.data.size()>0){
                    GetDrawListRsp getDrawListRsp = new GetDrawListRsp();
                    getDrawListRsp.drawid = getDrawDetailRspBaseBeanRsp.data.get(0).drawid;
                    getDrawListRsp.state = getDrawDetailRspBaseBeanRsp.data.get(0).state;
                    getDrawListRsp.totalcount = getDrawDetailRspBaseBeanRsp.data.get(0).totalcount;
                    getDrawListRsp.usecount = getDrawDetailRspBaseBeanRsp.data.get(0).usecount;
                    Intent toSH = new Intent(QRCodeActivity.this,ShakeActivity.class);
                    toSH.putExtra(ShakeActivity.DRAWLISTBEAN,getDrawListRsp);
                    startActivity(toSH);
                }
            }
        }
    }
}
