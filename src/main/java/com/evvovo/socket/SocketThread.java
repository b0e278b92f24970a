/*
 * Runs one thread that connects to a fixed server, reads newline-terminated lines and passes each
 * to inHandler as a Message whose obj is the line text. The loop keeps going while isRun is true:
 * when the stream ends, the connection is closed and cleared and the next pass reconnects. A
 * failed connect leaves client null, so the loop tries again. Send writes one line on the caller's
 * thread and reports it to outHandler with what 1 when sent, or with what 0 when there was no
 * connection, in which case it also tries to connect.
 */
package com.evvovo.socket;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Socket类
 */
public class SocketThread extends Thread {
    private String TAG = "socket thread";
    /**
     * Read timeout in milliseconds: a readLine that waits longer throws SocketTimeoutException,
     * which run catches before reading again on the same socket.
     */
    private int timeout = 10000;
    //服务器IP
    private String ip = "203.0.113.20";
    //服务器端口
    private int port = 5099;
    //Socket
    public Socket client = null;
    //输入流
    BufferedReader in;
    //输出流
    PrintWriter out;
    //外部句柄，输入，输出
    Handler inHandler, outHandler;
    //运行标志
    public boolean isRun = true;
    SharedPreferences sp;
    private String TAG1 = "===Send===";
    //上下文对象
    Context ctx;

    public SocketThread(Handler inMainHandler, Handler outMainHandler, Context Ctx) {
        //获取主线程句柄
        inHandler = inMainHandler;
        outHandler = outMainHandler;
        ctx = Ctx;
    }

    /**
     * 连接服务器
     */
    public void conn() {
        try {
            Log.i(TAG, "连接中……");
            client = new Socket(ip, port);
            // The timeout limits later reads only; the connect itself waits without it.
            client.setSoTimeout(timeout);
            Log.i(TAG, "连接成功");
            in = new BufferedReader(new InputStreamReader(client.getInputStream())); //获取输入流
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(client.getOutputStream())), true); //获取输出流
            Log.i(TAG, "输入输出流获取成功");
        } catch (UnknownHostException e) {   //连接出错
            Log.i(TAG, "连接错误UnknownHostException 重新获取");
            e.printStackTrace();
            // Retries at once by calling itself, with no pause between attempts.
            conn();  //重连
        } catch (IOException e) {
            // Other failures are only logged; when the socket itself failed to open, client stays
            // null and run's loop calls conn again.
            Log.i(TAG, "连接服务器io错误");
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(TAG, "连接服务器错误Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loops while isRun. When readLine returns null, the client is closed and cleared, so the outer
     * loop reconnects.
     */
    public void run() {
        Log.i(TAG, "线程socket开始运行");
        conn();           //先连接
        Log.i(TAG, "1.run开始");
        while (isRun) {
            String getdata = "";
            try {
                if (client != null) {        //如果Socket存在
                    Log.i(TAG, "2.检测数据");
                    // Blocks until a full line arrives; readLine strips the line end, so obj holds
                    // only the text.
                    while ((getdata = in.readLine()) != null) {//从输入流读取数据
                        Log.i(TAG, "3.getdata" + getdata + " len=" + getdata.length());
                        Log.i(TAG, "4.start set Message");
                        Message msg = inHandler.obtainMessage(); //将数据传递给主线程进行处理
                        msg.obj = getdata;
                        inHandler.sendMessage(msg);
                        Log.i(TAG1, "5.send to handler");
                    }
                    // A null from readLine means the server closed the stream.
                    close();
                    // close leaves client set, so it is cleared here to make the next pass
                    // reconnect.
                    client = null;
                } else {                  //如果client刚刚初始化或者丢失
                    Log.i(TAG, "没有可用连接");
                    conn();              //重新获取
                }
            } catch (Exception e) {
                Log.i(TAG, "数据接收错误" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void Send(String Data) {
        try {
            if (client != null) {
                Log.i(TAG1, "发送" + Data + "至" + client.getInetAddress().getHostAddress() + ":" + String.valueOf(client.getPort()));
                out.println(Data);//println 在数据末尾附加换行
                out.flush();
                Log.i(TAG1, "发送成功");
                Message msg = outHandler.obtainMessage();
                msg.obj = Data;
                // what 1 only means the line was handed to the writer: PrintWriter hides write
                // errors, so it does not confirm delivery.
                msg.what = 1;
                outHandler.sendMessage(msg);
            } else {
                Log.i(TAG, "client 不存在");
                Message msg = outHandler.obtainMessage();
                msg.obj = Data;
                // what 0 reports that there was no connection; the data is not kept, so the caller
                // has to send it again.
                msg.what = 0;
                outHandler.sendMessage(msg);
                Log.i(TAG, "连接不存在重新连接");
                conn();
            }
        } catch (Exception e) {
            Log.i(TAG1, "send error");
            e.printStackTrace();
        } finally {
            Log.i(TAG1, "发送完毕");
        }
    }

    public void close() {
        try {
            // Closes the reader, the writer and the socket, in that order, only when client is
            // set; any exception skips the remaining closes.
            if (client != null) {
                Log.i(TAG, "close in");
                in.close();
                Log.i(TAG, "close out");
                out.close();
                Log.i(TAG, "close client");
                client.close();
            }
        } catch (Exception e) {
            Log.i(TAG, "close err");
            e.printStackTrace();
        }
    }
}
