package com.mireno.app.di.modules

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import dates.toDate
import dates.toIso8601

import java.util.Date

class NetworkModule {

    // Maps dates to and from their JSON string form; a missing date is written as an empty string.
    private class JsonDateAdapter {
        /**
         * Every date string is parsed through toDate; a JSON null is not accepted here.
         */
        @FromJson
        fun fromJson(str: String): Date = str.toDate()

        @ToJson
        fun toJson(date: Date?): String = date?.toIso8601() ?: ""
    }
}
