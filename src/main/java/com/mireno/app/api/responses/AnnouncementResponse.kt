/*
 * Models a nested JSON feed of spreadsheet-style data: a Feed with an update time, title, authors,
 * row and column counts and a list of entries, each entry pointing at one cell. Leaf text values
 * sit under a "$t" key, which the Data and Updated wrappers unpack.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AnnouncementResponse (
        @Json(name = "feed")
        val feed : Feed
) {
    /**
     * No field has a default, so the generated adapters reject a Feed that lacks any key. Row and
     * column counts arrive as strings inside Data rather than as numbers.
     */
    @JsonClass(generateAdapter = true)
    data class Feed (
            @Json(name = "updated")
            val updated: Updated,
            @Json(name = "title")
            val title: Data,
            @Json(name = "author")
            val author: List<Author>,
            @Json(name = "gs\$rowCount")
            val rowCount : Data,
            @Json(name = "gs\$colCount")
            val columnCount : Data,
            @Json(name = "entry")
            val entry : List<Entry>
    )

    /**
     * Moshi core has no java.util.Date adapter, so the Moshi instance that builds these adapters
     * needs one registered for this field.
     */
    @JsonClass(generateAdapter = true)
    data class Updated (
            @Json(name = "\$t")
            val date : Date
    )

    @JsonClass(generateAdapter = true)
    data class Data(
            @Json(name = "\$t")
            val data : String
    )

    @JsonClass(generateAdapter = true)
    data class Author (
            @Json(name = "name")
            val name : Data,
            @Json(name = "email")
            val email : Data
    )

    @JsonClass(generateAdapter = true)
    data class Entry (
            @Json(name = "updated")
            val updated : Updated,
            @Json(name = "title")
            val title : Data,
            @Json(name = "content")
            val content : Data,
            @Json(name = "gs\$cell")
            val cell : Cell
    )

    @JsonClass(generateAdapter = true)
    data class Cell (
            @Json(name = "row")
            val row : String,
            @Json(name = "col")
            val col : String,
            @Json(name = "inputValue")
            val inputValue : String,
            @Json(name = "\$t")
            val data : String
    )
}
