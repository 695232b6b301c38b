/*
 * Moshi adapter mapping JSON strings to Uri and back, with null staying null in both directions.
 */
package com.mireno.parsers

import json.JsonAdapterMarker as JsonAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import android.net.Uri

@Suppress("unused")
class UriJsonAdapter : JsonAdapter {

    @FromJson
    fun fromJson(stringUri: String?): Uri? {
        return if (stringUri != null) {
            // Uri.parse does not check the string, so any text gives a Uri.
            Uri.parse(stringUri)
        } else {
            null
        }
    }

    @ToJson
    fun toJson(uri: Uri?): String? {
        return uri?.toString()
    }
}
