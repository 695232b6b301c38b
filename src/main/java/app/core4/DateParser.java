/*
 * Parses a date string by trying a fixed list of patterns in order and taking the first result,
 * then by reading an HH:mm:ss time onto today's date; null or empty input returns null, and input
 * no pattern reads returns null after logging an error.
 */
package app.core4;

import app.core.ThreadLocalDateFormat;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public abstract class DateParser {

    public static Date parseDate(String dateString) {

        if (dateString == null || dateString.length() == 0)
            return null;

        // The list and its formatters are created anew on every call; earlier patterns win, so a
        // string that both yyyy-MM-dd HH:mm and yyyy-MM-dd can read is taken by the former.
        List<ThreadLocalDateFormat> formats = (List<ThreadLocalDateFormat>) java.util.Arrays.asList(
                new ThreadLocalDateFormat[]{new ThreadLocalDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC"), new ThreadLocalDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"),
                new ThreadLocalDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),

                new ThreadLocalDateFormat("EEE MMM dd HH:mm:ss zzz yyyy"), new ThreadLocalDateFormat("MM/dd/yyyy"),
                new ThreadLocalDateFormat("MM/dd"), new ThreadLocalDateFormat("yyyy-MM-dd HH:mm"), new ThreadLocalDateFormat("yyyy-MM-dd")
            }
        );

        // the first format that parses the string wins
        for (ThreadLocalDateFormat format : formats) {
            Date result = null;

            if (dateString.length() != 0) {
                try {
                    // A ParseException only moves on to the next pattern.
                    result = format.get().parse(dateString);
                }
                catch (ParseException e) {}
            }

            if (result != null) {
                return result;
            }
        }

        // check for time-only format (e.g. 10:00:00)
        Date timeDate = null;

        try {
            ThreadLocalDateFormat timeFormat = new ThreadLocalDateFormat("HH:mm:ss");
            Date parsedTime = timeFormat.get().parse(dateString);

            if (parsedTime != null) {

                // Hour, minute and second come from the parsed time; every other field comes from
                // today's start-of-day value.
                Date today = DateHelpersKt.startOfDay(new Date());
                Calendar todayCal = DateHelpersKt.toCalendar(today);
                Calendar timeCal = DateHelpersKt.toCalendar(parsedTime);

                todayCal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
                todayCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
                todayCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));

                timeDate = todayCal.getTime();
            }
        }
        catch (ParseException e) {}

        if (timeDate != null) {
            return timeDate;

        } else {
            Timber.e("ERROR: Unrecognized date string pattern: " + dateString);
            return null;
        }
    }
}
