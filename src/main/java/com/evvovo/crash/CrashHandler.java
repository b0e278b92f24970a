/*
 * Global uncaught-exception handler, installed by its constructor, which keeps the previous
 * default handler. On a crash it writes time, version, device details and the stack trace to a
 * file on external storage, and it collects the trace text in reason. It uploads that text with
 * the type code from ErrorType, relaunches MainActivity in a new task, and kills the process 2000
 * ms later. The log file is deleted only after a successful upload. handleException returns false
 * only for a null throwable, so only then can the previous handler be reached.
 */
package com.evvovo.crash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.evvovo.App;
import com.evvovo.MainActivity;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.UploadAppError;
import com.evvovo.tools.VersionName;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private File logFile;
    private Context mContext;
    private Thread.UncaughtExceptionHandler defaultUncaught;

    /**
     * Trace text sent as the upload reason, filled by collectInfoToSDCard or by the fallback in
     * handleException.
     */
    StringBuilder reason = new StringBuilder();

    public CrashHandler(Context context) {
        logFile = new File(Environment.getExternalStorageDirectory(), "zzwb.trace");
        mContext = context;
        defaultUncaught = Thread.getDefaultUncaughtExceptionHandler();
        // Registration happens here, so constructing the handler is enough to install it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        if (!handleException(e) && defaultUncaught != null) {
            defaultUncaught.uncaughtException(t, e);
        } else {
            // The upload is asynchronous; the process is killed 2000 ms later, which bounds how
            // long the request has to finish.
            uploadAppErrorMsg(e);
            Intent intent = new Intent(mContext, MainActivity.class);
            // mContext need not be an Activity, and starting an activity from a non-Activity
            // context requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 2000);
        }
    }

    private void uploadAppErrorMsg(final Throwable e) {
        // getClass().toString() yields text such as "class java.lang.NullPointerException", which
        // ErrorType matches by substring.
        ErrorType errorType = new ErrorType(e.getClass().toString());
        //上传错误消息
        final UploadAppError uploadAppError = new UploadAppError();
        uploadAppError.reason = reason.toString();
        uploadAppError.sn = JPushInterface.getRegistrationID(mContext);
        uploadAppError.source = "Android@:@" + Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + VersionName.getVersionName(mContext);
        uploadAppError.rtype = errorType.getType();
        App.getInstance().requestPostJsonData(GetData.getPostParams(uploadAppError), uploadAppError, rsp -> {
            if (rsp != null && rsp.state == 1) {
                if (logFile.exists()) {
                    try {
                        logFile.delete();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, null);
    }

    private boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        // Noting the length lets the fallback tell whether collectInfoToSDCard added anything
        // before failing, so the trace is not added twice.
        int start = reason.length();
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            PrintWriter writer = new PrintWriter(logFile);
            collectInfoToSDCard(writer, e);
            writer.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            if (reason.length() == start) {
                reason.append(e.toString());
                reason.append("\n");
                for (StackTraceElement traceElement : e.getStackTrace()) {
                    reason.append(traceElement.toString());
                    reason.append("\n");
                }
            }
        }

        // Returns true for every non-null throwable, including when writing the file failed.
        return true;
    }

    private void collectInfoToSDCard(PrintWriter writer, Throwable cause) throws PackageManager.NameNotFoundException, IllegalAccessException, IllegalArgumentException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(new Date());
        writer.println("time: " + time);
        writer.println("versionName: " + VersionName.getVersionName(mContext));
        writer.println(Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        /**
         * 输出Log并写入StringBuilder
         */
        System.err.println("getLocalizedMessage:" + cause.getClass());
        // The file gets the full trace with causes, while reason gets only the top-level toString
        // and frames.
        cause.printStackTrace(writer);
        reason.append(cause.toString());
        reason.append("\n");
        /**
         * 得到异常栈的所有元素
         */
        StackTraceElement[] trace = cause.getStackTrace();
        for (StackTraceElement traceElement : trace) {
            reason.append(traceElement.toString());
            reason.append("\n");
        }
    }
}
