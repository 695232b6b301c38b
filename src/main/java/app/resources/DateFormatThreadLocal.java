/*
 * Gives each thread its own SimpleDateFormat for one pattern, created on that thread's first get,
 * because one SimpleDateFormat instance is not thread-safe to share.
 */
package app.resources;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Per-thread {@link SimpleDateFormat} for a pattern, optionally bound to a time zone. */
public final class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
    public final String pattern;
    public final String timeZoneId;

    public DateFormatThreadLocal(String pattern) {
        this.pattern = pattern;
        this.timeZoneId = null;
    }

    public DateFormatThreadLocal(String pattern, String timeZoneId) {
        this.pattern = pattern;
        this.timeZoneId = timeZoneId;
    }

    @Override
    public final SimpleDateFormat get() {
        // The first call on a thread fills the value through initialValue, which never returns
        // null, so the exception is reached only after set(null).
        SimpleDateFormat format = super.get();
        String message = "No threadLocal dateformat value for " + this.pattern;
        if (format == null) {
            throw new IllegalStateException(message);
        }
        return format;
    }

    @Override
    public final SimpleDateFormat initialValue() {
        // Locale.getDefault() is read when each thread's formatter is created; an unknown zone ID
        // yields GMT.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(this.pattern, Locale.getDefault());
        String str = this.timeZoneId;
        if (str != null) {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(str));
        }
        return simpleDateFormat;
    }
}
