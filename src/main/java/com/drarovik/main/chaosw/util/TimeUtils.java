/*
 * Formats durations: getLeftTime splits seconds into zero-padded hours, minutes and seconds and
 * drops leading zero units, and getTime formats milliseconds as HH:mm:ss in UTC.
 */
package com.drarovik.main.chaosw.util;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeUtils {
    /**
     *根据秒数计算剩余 时分秒
     */
    public static String getLeftTime(long time_left){
        String hour, minute,second;
        int hour_i, minute_i, second_i;
        // For example, 3725 gives 1, 2 and 5, so the result is "01时02分05秒"; 125 gives "02分05秒" and
        // 5 gives "05秒".
        hour_i = (int) (time_left / 3600);
        minute_i = (int) ((time_left - hour_i * 3600) / 60);
        second_i = (int) ((time_left - hour_i * 3600 - minute_i * 60) / 1);
        if (hour_i < 10) {
            hour = "0" + hour_i;
        } else {
            hour = "" + hour_i;
        }
        if (minute_i < 10) {
            minute = "0" + minute_i;
        } else {
            minute = "" + minute_i;
        }
        if (second_i < 10) {
            second = "0" + second_i;
        } else {
            second = "" + second_i;
        }
        // Minutes are kept even when they are "00" if hours are non-zero, so 3605 gives
        // "01时00分05秒".
        if(!"00".equals(hour)){
          return   hour + "时" + minute + "分" + second +"秒";

        }
        else if(!"00".equals(minute) && "00".equals(hour)){
          return   minute + "分" + second +"秒";

        }
        else{
          return   second + "秒";
        }
    }
    public static String getTime(long time){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        // UTC makes a millisecond duration print as clock time, but it wraps at 24 hours: 90000000
        // ms prints "01:00:00".
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(time);
    }
}
