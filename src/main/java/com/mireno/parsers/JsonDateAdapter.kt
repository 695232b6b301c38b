/*
 * Moshi adapter that turns JSON date strings into Dates with parseDate, and Dates back into
 * strings with formatIso8601WithOffset.
 */
package com.mireno.parsers

import json.JsonAdapterMarker as JsonAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import app.util2.formatIso8601WithOffset
import app.util2.parseDate
import java.util.Date

/**
 * Converts JSON date strings to and from Java Date objects.
 */
@Suppress("unused")
class JsonDateAdapter : JsonAdapter {

    @FromJson
    fun fromJson(date: String): Date {
        // A string parseDate cannot read fails the whole decode instead of yielding null.
        return parseDate(date) ?: throw JsonDataException("Unparseable date: \"$date\"")
    }

    @ToJson
    fun toJson(date: Date?): String {
        // A null Date is written as an empty string, not as JSON null.
        return date?.formatIso8601WithOffset() ?: ""
    }
}
