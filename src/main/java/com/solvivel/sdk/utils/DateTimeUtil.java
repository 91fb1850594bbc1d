/*
 * Formats millisecond timestamp strings as local date and time text for display.
 */
package com.solvivel.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /**
     * 毫秒时间戳转日期，例如 "1617235200000" -> "2021-04-01 08:00:00"（按本机时区）。
     * 不是数字的值原样返回。
     */
    public static String stampToDate(String stamp) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A null stamp also throws NumberFormatException, so it comes back as null.
            return simpleDateFormat.format(new Date(Long.parseLong(stamp)));
        } catch (NumberFormatException e) {
            return stamp;
        }
    }
}
