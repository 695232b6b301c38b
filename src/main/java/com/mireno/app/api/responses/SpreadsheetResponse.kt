/*
 * Models a JSON spreadsheet feed as nested immutable classes that Moshi reads and writes through
 * the adapters below. Most text values arrive wrapped in an object with a single "$t" key, so Data
 * and Updated unwrap that key. Feed holds the sheet metadata and a list of Entry objects, and each
 * Entry pairs a title and content with one Cell that carries row, column, raw input and shown
 * value as strings.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonKey
import java.util.Date

@JsonClass(generateAdapter = true)
data class SpreadsheetResponse(
        @JsonKey(name = "feed") val feed: Feed
) {
        /**
         * Keys such as gs$rowCount contain a dollar sign, which the Kotlin strings escape; the row
         * and column counts stay text inside Data.
         */
        @JsonClass(generateAdapter = true)
        data class Feed(
                @JsonKey(name = "updated") val updated: Updated,
                @JsonKey(name = "title") val title: Data,
                @JsonKey(name = "author") val author: List<Author>,
                @JsonKey(name = "gs\$rowCount") val rowCount: Data,
                @JsonKey(name = "gs\$colCount") val columnCount: Data,
                @JsonKey(name = "entry") val entry: List<Entry>
        )
        /**
         * The Date inside "$t" is parsed by whichever Date adapter the Moshi instance has
         * registered.
         */
        @JsonClass(generateAdapter = true)
        data class Updated(
                @JsonKey(name = "\$t") val date: Date
        )
        @JsonClass(generateAdapter = true)
        data class Data(
                @JsonKey(name = "\$t") val data: String
        )
        @JsonClass(generateAdapter = true)
        data class Author(
                @JsonKey(name = "name") val name: Data,
                @JsonKey(name = "email") val email: Data
        )
        @JsonClass(generateAdapter = true)
        data class Entry(
                @JsonKey(name = "updated") val updated: Updated,
                @JsonKey(name = "title") val title: Data,
                @JsonKey(name = "content") val content: Data,
                @JsonKey(name = "gs\$cell") val cell: Cell
        )
        @JsonClass(generateAdapter = true)
        data class Cell(
                @JsonKey(name = "row") val row: String,
                @JsonKey(name = "col") val col: String,
                @JsonKey(name = "inputValue") val inputValue: String,
                @JsonKey(name = "\$t") val data: String
        )
}
