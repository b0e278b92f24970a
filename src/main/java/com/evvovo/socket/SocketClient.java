/*
 * Keeps one TCP connection to a fixed server for a live room, held in static state shared by all
 * threads. init records the room, user and context, serializes a SocketSignal carrying the device
 * identifier to JSON, then on a new thread connects, writes that JSON once and starts a
 * ReceiveThread. The receiver gathers characters until the text ends with '}' and, for each
 * message that mentions dotype, sends a broadcast whose action depends on the dotype value.
 * Connect and read failures tear the socket down through destroy and call init again. destroy sets
 * a flag that stops those retries until init clears it.
 */
package com.evvovo.socket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;
import java.nio.CharBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Socket类
 */
public abstract class SocketClient {
    private static final String TAG = "SocketClient";
    private static SocketClient socketClient = null;
    private static Socket socket;
    private static Writer writer;
    private static Reader reader;
    /**
     * This one serialized signal is what every write sends, and only init rebuilds it.
     */
    private static String json;
    public static Timer timer;
    private static String source = "Android-8.0-4.0.0";
    private static final String host = "203.0.113.10";
    private static final int port = 6001;
    /** The pause before a failed connect is tried again, in milliseconds. */
    private static final long RETRY_DELAY = 5000;
    public static String liveid;
    public static int dotype;
    public static String userid;
    private static Context context;

    public static final Vector<SocketMessage> socketMessages = new Vector<SocketMessage>();
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat formater = new SimpleDateFormat("HH:mm:ss");

    private SocketClient() {
        socketClient = this;
    }

    //获取SocketClient的单例模式
    public static SocketClient GetSocketClient() {
        return socketClient;
    }

    /**
     * Synchronized on the class, so it cannot interleave with destroy; the network work runs on
     * its own thread, outside that lock.
     */
    public static synchronized void init(final Context ctx, final String yliveid, final int ydotype, String yuserid) {
        Log.d("CH", "======");
        // Cleared first so that failures of the new connection are allowed to retry.
        isDestroy = false;
        // A new Timer is needed each time because destroy(true) cancels the old one, and a
        // cancelled java.util.Timer accepts no more tasks.
        timer = new Timer();
        context = ctx;
        liveid = yliveid;
        userid = yuserid;
        dotype = ydotype;
        // The identifier comes from DeviceInfo.IMEI, so DeviceInfo.init needs to have run for it
        // to hold ANDROID_ID.
        SocketSignal socketSignal = new SocketSignal(DeviceInfo.IMEI, 0, liveid, userid, source);
        //序列化操作
        json = JSON.toJSONString(socketSignal);
        //转到子线程，发起socket请求。
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A blocking connect; on success the writer and reader replace the
                            // static streams that the other threads in this class write and read.
                            socket = new Socket(SocketClient.host, SocketClient.port);
                            writer = new OutputStreamWriter(socket.getOutputStream());
                            reader = new InputStreamReader(socket.getInputStream());
                            Log.i(SocketClient.TAG, "send request json = " + json);
                            writer.write(json);
                            writer.flush();
                            // Reading starts only after the signal is sent, and on a separate
                            // thread, so this worker ends here.
                            new Thread(new ReceiveThread()).start();
                            Log.e(TAG, "socket init successful");
                        } catch (Exception e) {
                            Log.d("CH", "catch");
                            e.printStackTrace();
                            // destroy(true) also cancels the timer. After a pause, init makes a
                            // new timer and retries with the stored values until a connect
                            // succeeds, unless the room has called destroy meanwhile.
                            boolean left = isDestroy;
                            destroy(true);
                            isDestroy = left;
                            try {
                                Thread.sleep(RETRY_DELAY);
                            } catch (InterruptedException stopped) {
                                // An interrupt during the pause ends this retry chain without
                                // reconnecting.
                                return;
                            }
                            if (!isDestroy) {
                                // init runs from this worker and starts a fresh worker, so each
                                // attempt uses a new thread.
                                init(ctx, liveid, dotype, userid);
                            }
                        }
                    }
                }
        ).start();
    }

    /*
     * 保持心跳
     * 发送信息给服务器
     * */
    private static synchronized void keepAplive() {
        //开启定时任务，30秒发送一次消息。
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "keepAplive json = " + json + " " + formater.format(System.currentTimeMillis()));
                    writer.write(json);
                    writer.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (NetManager.instance().isNetworkConnected()) {
                        timer.cancel();
                        Log.d("CH", "======TimerTask");
                        init(context, liveid, dotype, userid);
                    }
                }
            }
        };
        timer.schedule(task, 0, 1000 * 30);
    }

    /**
     * 请求更新
     */
    private static void requestMessage() {
        new Thread(new SendThread()).start();
    }

    /**
     * 发送数据
     */
    private static class SendThread implements Runnable {
        @Override
        public void run() {
            try {
                Log.i(TAG, "send request json = " + json);
                writer.write(json);
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接受数据
     */
    private static class ReceiveThread implements Runnable {
        public ReceiveThread() {
        }

        @Override
        public void run() {
            try {
                // 1024 characters per read at most; one message may span several reads and is
                // gathered in sb.
                CharBuffer charBuffer = CharBuffer.allocate(1024);
                StringBuffer sb = new StringBuffer();
                Log.i(TAG, "ReceiveThread");
                while (reader != null && reader.read(charBuffer) != -1) {
                    Log.i(TAG, "charBuffer = " + charBuffer);
                    // flip switches the buffer from filling to draining, so append copies only the
                    // characters just read; clear then readies it for the next read.
                    charBuffer.flip();
                    sb.append(charBuffer);
                    charBuffer.clear();
                    // A message counts as complete once the gathered text ends with '}', for
                    // example reads of {"dotype": and 1} join into one object. Text that ends this
                    // way but lacks dotype is discarded when sb is reset.
                    if (sb.toString().endsWith("}")) {
                        if (sb.toString().contains("dotype")) {
                            Log.e(TAG, "sb==" + sb);
                            JSONObject resultJson = new JSONObject(sb.toString());
                            // dotype 1 or 2 sends the zhibo_receiveraction broadcast and any other
                            // value sends HudongAction, each with the extra value "SocketClient".
                            // getInt throws when dotype is absent or not numeric, which leaves the
                            // loop through the catch below.
                            if (resultJson.getInt("dotype") == 1 || resultJson.getInt("dotype") == 2) {
                                Intent zhiboIntent = new Intent();
                                zhiboIntent.putExtra("zhibo_receiveraction", "SocketClient");
                                zhiboIntent.setAction("zhibo_receiveraction");
                                context.sendBroadcast(zhiboIntent);
                            } else {
                                Intent HudongIntent = new Intent();
                                HudongIntent.putExtra("HudongAction", "SocketClient");
                                HudongIntent.setAction("HudongAction");
                                context.sendBroadcast(HudongIntent);
                            }
                        }
                        sb = new StringBuffer();
                    }
                }
                // The end of the stream, or a reader set to null by destroy, becomes an exception
                // so that both paths share the reconnect handling below.
                throw new IOException("stream closed");
            } catch (Exception e) {
                e.printStackTrace();
                // On a read failure or the end of the stream, reconnects if the network is up and
                // destroy has not been called. With no network it tears down but keeps the timer.
                if (NetManager.instance().isNetworkConnected()) {
                    if (!isDestroy) {
                        Log.d("CH", "======isDestroy");
                        // destroy sets isDestroy, and the init that follows clears it again at
                        // once.
                        destroy(true);
                        init(context, liveid, dotype, userid);
                    }
                } else {
                    // Nothing retries on this path, and isDestroy stays true until a later init
                    // call.
                    destroy(false);
                }
            }
        }
    }

    /**
     * Set by every destroy call and cleared only by init; both the connect retry and the receive
     * failure path read it before reconnecting.
     */
    private static boolean isDestroy = false;

    /**
     * isStateFlag decides whether the timer is cancelled too. The socket and both streams are
     * closed and set to null, except that a field whose close throws IOException keeps its old
     * reference.
     */
    public static synchronized void destroy(boolean isStateFlag) {
        isDestroy = true;
        if (socket != null) {
            try {
                // Closing the socket also ends a read blocked in ReceiveThread with an exception,
                // and because isDestroy is already true that thread does not reconnect.
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (reader != null) {
            try {
                reader.close();
                reader = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (writer != null) {
            try {
                writer.close();
                writer = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (timer != null && isStateFlag) {
            timer.cancel();
            timer = null;
        }

    }
}
