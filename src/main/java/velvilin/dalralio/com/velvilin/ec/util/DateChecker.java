package velvilin.dalralio.com.velvilin.ec.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateChecker {

    /**
     * True when birthday is a date ("yyyy-M-d", zero padding optional) not later than today (same
     * format).
     */
    public static boolean isValidBirthday(String birthday, String today) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setLenient(false);
        try {
            return !format.parse(birthday).after(format.parse(today));
        } catch (ParseException e) {
            return false;
        }
    }
}
