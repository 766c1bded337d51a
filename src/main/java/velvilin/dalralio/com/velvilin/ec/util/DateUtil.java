package velvilin.dalralio.com.velvilin.ec.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * "year-month-day-hour-minute" in local time (e.g. "2024-5-1-13-30") to Unix seconds, as text.
     */
    public static String dateToTimestamp(String date) {
        try {
            long millis = new SimpleDateFormat("yyyy-M-d-H-m", Locale.US).parse(date).getTime();
            return String.valueOf(millis / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a y-M-d-H-m date: " + date, e);
        }
    }
}
