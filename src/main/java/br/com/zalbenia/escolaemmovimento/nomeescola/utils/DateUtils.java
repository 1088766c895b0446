package br.com.zalbenia.escolaemmovimento.nomeescola.utils;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date conversions and checks shared by the pickers, the schedule and the pendencies.
 */
public final class DateUtils {

    /** The day format of the period filter, e.g. "5/1/2024". */
    public static final String DAY_PATTERN = "d/M/yyyy";
    /** How far back the period filter starts by default. */
    private static final int DEFAULT_PERIOD_DAYS = 30;

    private DateUtils() {
    }

    /** True when both days parse and the end is not before the start. */
    public static boolean isValidDateRange(String start, String end) throws ParseException {
        // A new format on each call, since SimpleDateFormat is not safe to share across threads.
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        // Strict parsing: a day such as 31/2/2024 throws instead of rolling over into the next
        // month.
        format.setLenient(false);
        // Equal days count as valid; a day that does not parse throws ParseException rather than
        // returning false.
        return !format.parse(end).before(format.parse(start));
    }

    public static String getDefaultStartDate() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -DEFAULT_PERIOD_DAYS);
        return formatDate(start.getTime(), DAY_PATTERN);
    }

    public static String getDefaultEndDate() {
        return formatDate(new Date(), DAY_PATTERN);
    }

    /** A missing date never expires; otherwise a date before now has. */
    public static boolean isExpired(Date date) {
        return date != null && date.before(new Date());
    }

    /** The picked day at midnight. */
    public static Date datePickerToDate(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields; without it the current time of day would be kept.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    /** Today at the picked hour and minute. */
    public static Calendar timePickerToCalendar(TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        // The date stays today's; seconds and milliseconds are zeroed so times compare by the
        // minute.
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
        calendar.set(Calendar.MINUTE, timePicker.getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The day as the phone shows dates in its locale. */
    public static String formatDateForDisplay(Date date, Context context) {
        return android.text.format.DateFormat.getDateFormat(context).format(date);
    }

    /** Whole days from the start of today until the given day; negative for a past day. */
    public static Integer daysUntil(Date date) {
        Calendar today = Calendar.getInstance();
        // Counting from midnight makes any later time today 0; e.g. noon three days ahead is 3.5
        // days, floored to 3.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // A null date throws here.
        long millis = date.getTime() - today.getTimeInMillis();
        // floorDiv rounds down, so any time yesterday gives -1 instead of 0.
        return (int) Math.floorDiv(millis, TimeUnit.DAYS.toMillis(1));
    }
}
