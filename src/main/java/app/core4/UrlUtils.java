package app.core4;

import android.app.Activity;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.text.StringUtils;

/** Helpers for building URL strings and query parameters. */
public abstract class UrlUtils {

    /** Formats an int parameter as {@code name=value}. */
    public static String formatIntParam(int value, String vName) {
        // For example, value 3 and name "count" give "count=3".
        return vName + "=" + value;
    }

    /** Formats a boolean parameter as {@code name=t} (true) or {@code name=f} (false). */
    public static String formatBooleanParam(String paramName, boolean value) {
        String valStr = value ? "t" : "f";
        return new StringBuilder().append(paramName).append("=").append(valStr).toString();
    }

    /** Formats {@code name=value} with the value URL-encoded as UTF-8, spaces as {@code %20} and
     * {@code !'()~} left unescaped. If encoding fails the value is appended as it is. */
    public static String encodeQueryParam(String paramName, String textVal) {
        StringBuilder builder = new StringBuilder().append(paramName).append("=");
        try {
            // Every Java platform supports UTF-8, so the catch below is not reached in practice. A
            // null textVal throws here.
            String urlEncodedVal = URLEncoder.encode(textVal, "UTF-8");
            urlEncodedVal = urlEncodedVal.replaceAll("\\%21", "!");
            urlEncodedVal = urlEncodedVal.replaceAll("\\%27", "'");
            urlEncodedVal = urlEncodedVal.replaceAll("\\%28", "(");
            urlEncodedVal = urlEncodedVal.replaceAll("\\%29", ")");
            urlEncodedVal = urlEncodedVal.replaceAll("\\%7E", "~");
            // Must stay after the encoding: URLEncoder turns spaces into + and a literal + into
            // %2B, so only spaces are replaced.
            urlEncodedVal = urlEncodedVal.replaceAll("\\+", "%20");
            textVal = urlEncodedVal;

        } catch (UnsupportedEncodingException e) {}

        return builder.append(textVal).toString();
    }

    /** Builds {@code https://<package>/<activity>[/<subpath>]}, or an empty string when the activity
     * is null or its package or class name is empty. */
    public static String buildActivityUrl(Activity context, String subpath) {
        if (context == null) {
            return "";
        }

        String packageName = context.getPackageName();
        String activityName = context.getLocalClassName();

        // subpath must not be null; an empty one adds no path segment.
        subpath = subpath.isEmpty() ? "" : "/" + subpath;

        if (packageName.isEmpty() || activityName.isEmpty()) {
            return "";
        } else {
            return StringUtils.concatAll("https://", packageName, "/", activityName, subpath);
        }
    }
}
