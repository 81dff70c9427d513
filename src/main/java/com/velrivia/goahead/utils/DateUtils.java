/*
 * Converts date-time text between patterns and time zones with SimpleDateFormat, and builds short
 * relative age labels. Every method makes its own formatters on each call, so no formatter state
 * is shared between calls. Parse failures are printed and then become null, the unchanged input,
 * the current time or "", depending on the method, so callers must know which one they get. The
 * private helpers fix the input pattern to DATE_FORMAT_ORDER_DATE_TIME and the output pattern to
 * DATE_FORMAT_ORDER_DATE.
 */
package com.velrivia.goahead.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static DateUtils ourInstance = new DateUtils();

    public static DateUtils getInstance() {
        if (ourInstance == null) {
            ourInstance = new DateUtils();
        }
        return ourInstance;
    }

    private DateUtils() {
    }

    /**
     * Pattern the private helpers and getTime parse, with a literal T between the date and the
     * time.
     */
    public static final String DATE_FORMAT_ORDER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * MMM prints the month's short name in the formatter's locale.
     */
    public static final String DATE_FORMAT_ORDER_DATE = "dd-MMM-yyyy";
    public static final String DATE_FORMAT_ORDER_DATE_TIME_ONLY = "dd-MMM-yyyy HH:mm:ss";


    /**
     * Millisecond units behind getTime's age thresholds.
     */
    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final long WEEK_MILLIS = 7 * DAY_MILLIS;

    /**
     * Gives null when the text does not match DATE_FORMAT_ORDER_DATE_TIME. Parsing stops at the
     * end of the pattern, so trailing text such as fractional seconds is ignored.
     */
    private String onChangeDateFormat(String date) {
        String output = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(DATE_FORMAT_ORDER_DATE_TIME, Locale.getDefault());
            Date internalData = inputFormat.parse(date);
            if (internalData != null) {
                SimpleDateFormat outputFormat = new SimpleDateFormat(DATE_FORMAT_ORDER_DATE, Locale.getDefault());
                output = outputFormat.format(internalData);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Works like the private helper but takes both patterns from the caller; both formatters use
     * the default locale, so month names are read and written in the device language.
     */
    public String onChangeDateFormat(String inputFormatData, String outputFormatData, String date) {
        String output = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputFormatData, Locale.getDefault());
            Date internalData = inputFormat.parse(date);
            if (internalData != null) {
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputFormatData, Locale.getDefault());
                output = outputFormat.format(internalData);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Gives the same result as the one-argument onChangeDateFormat.
     */
    private String onChangeFormat(String date, String byorderformat) {
        String output = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(DATE_FORMAT_ORDER_DATE_TIME, Locale.getDefault());
            Date internalData = inputFormat.parse(date);
            if (internalData != null) {
                SimpleDateFormat outputFormat = new SimpleDateFormat(DATE_FORMAT_ORDER_DATE, Locale.getDefault());
                output = outputFormat.format(internalData);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * A side that fails to parse appears as the text null, because string concatenation prints a
     * null reference that way.
     */
    public String onDateMarge(String startDate, String endDate) {
        startDate = onChangeDateFormat(startDate);
        endDate = onChangeDateFormat(endDate);
        return startDate + " TO " + endDate;
    }

    public String getStartDate(String date) {
        return onChangeDateFormat(date);
    }

    public String getEndDate(String date) {
        return onChangeDateFormat(date);
    }

    /**
     * Parses localTime in the device zone and prints the same instant in UTC with the same
     * pattern; if parsing fails, the input comes back unchanged.
     */
    public String localToUTC(String format, String localTime) {
        SimpleDateFormat utcFormat = new SimpleDateFormat(format);
        // The parser reads wall-clock text in the device zone, while gpsFormat below writes in
        // UTC.
        utcFormat.setTimeZone(TimeZone.getDefault());

        SimpleDateFormat gpsFormat = new SimpleDateFormat(format);
        gpsFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date gpsUTCDate = utcFormat.parse(localTime);
            if (gpsUTCDate != null)
                localTime = gpsFormat.format(gpsUTCDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localTime;
    }

    /**
     * Reads localTime as UTC and prints it in the device zone. Empty text skips parsing, so the
     * current time is formatted. Text that fails to parse also leaves the current time in place,
     * because the throw stops the assignment that would replace the earlier new Date().
     */
    public String UTCToLocal(String format, String localTime) {
        SimpleDateFormat utcFormat = new SimpleDateFormat(format);
        Date gpsUTCDate = new Date();
        if (!localTime.isEmpty()) {
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                gpsUTCDate = utcFormat.parse(localTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String out = null;
        if (gpsUTCDate != null) {
            // The same formatter is reused, so switching its zone here turns the parsed UTC
            // instant into local wall-clock text.
            utcFormat.setTimeZone(TimeZone.getDefault());
            out = utcFormat.format(gpsUTCDate);
        }
        return out;
    }

    /**
     * Both patterns use the default locale and the device zone. Text that does not match the input
     * pattern is returned as it is.
     */
    public String formatDate(String inputFormat, String outputFormat, String inputText) {
        SimpleDateFormat parser = new SimpleDateFormat(inputFormat);
        Date date = null;
        try {
            date = parser.parse(inputText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat(outputFormat);
        return date != null ? formatter.format(date) : inputText;
    }

    /**
     * Formats the current instant in UTC with the given pattern.
     */
    public String getCurrantUTC(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(Calendar.getInstance().getTime());
    }

    /**
     * Formats the same current instant as getCurrantUTC, but in the device zone.
     */
    public String getCurrantLocal(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(Calendar.getInstance().getTime());
    }

    public String onChangeDateFormat(String format, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    /**
     * Reads a UTC timestamp. Under a minute gives "just now", under an hour "Nm", under a day "Nh"
     * (e.g. 150000 ms gives "2m"). Anything older gives dd-MMM-yyyy HH:mm:ss local text. A future
     * time, or text that does not parse, gives "".
     */
    public String getTime(String getDate) {
        String currantDate = "";
        // Locale.ENGLISH keeps parsing independent of the device language.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = formatter.parse(getDate);
            // Reformats the same instant in the device zone, so currantDate now holds local
            // wall-clock text in the same pattern.
            formatter.setTimeZone(TimeZone.getDefault());
            currantDate = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This parser uses the device zone, so reading the local text back yields the original
        // instant. If the first parse failed, currantDate is "", this parse fails too, and date2
        // stays null.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Date date2 = null;
        try {
            date2 = parser.parse(currantDate);
            // This dd-MMM-yyyy HH:mm:ss text is what the method returns for ages of a day or more.
            currantDate = formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy HH:mm:ss", parser.format(date2));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = date2 != null ? date2.getTime() : 0;
        // Values under 10^12 are scaled from seconds to milliseconds; a time of 0 stays 0.
        if (time < 1000000000000L) {
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return "";
        }

        // e.g. a diff of 7,200,000 is not under HOUR_MILLIS but is under 86,400,000, so the label
        // is 7,200,000 / 3,600,000 = "2h".
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            currantDate = "just now";
        } else if (diff < HOUR_MILLIS) {
            currantDate = diff / MINUTE_MILLIS + "m";
        } else if (diff < 24 * HOUR_MILLIS) {
            currantDate = diff / HOUR_MILLIS + "h";
        }
        return currantDate;
    }

}
