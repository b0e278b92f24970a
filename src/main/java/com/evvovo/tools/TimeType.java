/*
 * Parses server timestamps and formats them either as relative text, such as minutes or hours ago,
 * or with one of the pattern constants. time and the String overload of getDate both go through
 * date2TimeStamp. Every formatting helper returns an empty string instead of throwing when the
 * date is missing.
 */
package com.evvovo.tools;


import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeType {
    public final static String FORMAT_LONG_TIME="yyyy-MM-dd HH:mm:ss";
    public final static String FORMAT_LONG="yyyy-MM-dd HH:mm";
    public final static String FORMAT_DATE="yyyy-MM-dd";
    public final static String FORMAT_TIME="HH:mm";
    //将时间格式为 时间差 例如(一分钟前)
    public static String time(String str_time){
        String back="";
        // Null or empty input yields "" without parsing, and an unparseable string also yields ""
        // through the null check below.
        if (str_time!=null&&str_time.length()>=1){
            Date d = date2TimeStamp(str_time);
            if (d == null)
                return back;
            long time = d.getTime();
            long t = System.currentTimeMillis() - time;
            // s, k and l are whole minutes, hours and days elapsed, each truncated. For 90
            // minutes, s=90, k=1 and l=0, so the text is 1小时前. Exactly 24 hours gives k=24, which
            // is not above 24, so it reads 24小时前.
            long s = t / (1000 * 60);
            long k = t / (1000 * 60 * 60);
            long l = t / (1000 * 60 * 60 * 24);
            if (l>7)//星期
                back=getDate(d,FORMAT_LONG);
            else if (k > 24)
                back=l+"天前";
            else if (s > 60)
                back=k+"小时前";

            else {
                if (s<1)
                    back="刚刚";
                else
                    back=s+"分钟前";
            }
        }
        return  back;
    }

    public static Date date2TimeStamp(String date_time) {
        Date date = null;
        SimpleDateFormat simpleDate=null;
        // The trailing Z becomes " UTC" so the pattern's Z zone letter can parse it. A null
        // argument throws here, outside the try.
        date_time = date_time.replace("Z", " UTC");
        try {
            simpleDate = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            date = simpleDate.parse(date_time);
            // Shifts the parsed instant back eight hours; on any parse failure the catch leaves
            // date null.
            date.setTime(date.getTime()-(1000 * 60 * 60 * 8));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return date;
    }
    public static String getDate(String time,String format){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(format);
        String t="";
        try {
            // A failed parse hands format a null Date, and the NullPointerException it raises is
            // caught so the result stays "".
            t= simpleDateFormat.format(date2TimeStamp(time));
        }catch(NullPointerException e){

        }
        return t;
    }
    public static String getDate(Date time,String format){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(format);
        String t="";
        try {
            t= simpleDateFormat.format(time);
        }catch(NullPointerException e){

        }
        return t;
    }
    public static String getData(long time,String format){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(format);
        String t="";
        try {
            t= simpleDateFormat.format(new Date(time));
        }catch(NullPointerException e){

        }
        return t;
    }

    public static String getData(long time){
        return getData(time,"yyyy-MM-dd HH:mm:ss");
    }
}
