package app.core;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gives each thread its own SimpleDateFormat, built from a pattern and the default locale and
 * optionally set to a named time zone, because a single SimpleDateFormat cannot be shared across
 * threads.
 */
public final class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat> {
    public final String pattern;
    public final String timeZoneId;

    public ThreadLocalDateFormat(String pattern) {
        this.pattern = pattern;
        this.timeZoneId = null;
    }

    public ThreadLocalDateFormat(String pattern, String timeZoneId) {
        this.pattern = pattern;
        this.timeZoneId = timeZoneId;
    }

    @Override
    public final SimpleDateFormat get() {
        SimpleDateFormat value = (SimpleDateFormat) super.get();
        // initialValue never returns null, so this check fails only if a thread stored null with
        // set.
        if (value == null) {
            throw new IllegalStateException("No threadLocal dateformat value for " + this.pattern);
        }
        return value;
    }

    @Override
    public final SimpleDateFormat initialValue() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(this.pattern, Locale.getDefault());
        if (this.timeZoneId != null) {
            // An unknown zone ID makes getTimeZone fall back to GMT rather than fail.
            dateFormat.setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
        }
        return dateFormat;
    }
}
