package app.navigation

import com.apollographql.apollo3.api.json.JsonReader
import java.time.Instant

/**
 * toString tails of the generated models (`sb` gets the value and [suffix]; the result is the
 * built string) and the epoch-millisecond reads of date fields.
 */
object ComposeHelpers {
    @JvmStatic
    fun appendBoolean(sb: StringBuilder, value: Boolean, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendBooleanAndClose(sb: StringBuilder, value: Boolean, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun formatBoolean(sb: StringBuilder, value: Boolean, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendField(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()

    /**
     * Milliseconds since the epoch: a JSON number, or an ISO-8601 string (a Date's yyyy-MM-dd is that day's start in the
     * device's zone, the app's day, also after an office switch has set the zone to the office's).
     */
    @JvmStatic
    fun readLong(reader: JsonReader): Long =
        if (reader.peek() == JsonReader.Token.STRING) reader.nextString()!!.let {
            if (it.length == 10) java.time.LocalDate.parse(it).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
            else Instant.parse(it).toEpochMilli()
        } else reader.nextLong()

    @JvmStatic
    fun readLongValue(reader: JsonReader): Long = readLong(reader)

    /** The message of a missing [type]: its class name followed by [suffix]. */
    @JvmStatic
    fun notFoundMessage(type: Class<*>, suffix: String): String = type.toString() + suffix

    @JvmStatic
    fun readEpochMillis(reader: JsonReader): Long = readLong(reader)
}
