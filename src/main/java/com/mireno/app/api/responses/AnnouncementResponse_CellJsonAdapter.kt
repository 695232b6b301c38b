/*
 * Reads and writes a Cell as a JSON object with four string keys: row, col, inputValue and $t,
 * where $t fills the data property. fromJson gathers the values into locals in any key order and
 * builds the Cell only after the object closes, so every key must be present with a non-null
 * string.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.responses.AnnouncementResponse.Cell
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnnouncementResponse_CellJsonAdapter(moshi: Moshi) : JsonAdapter<Cell>() {

    /**
     * The position of each name is the index selectName returns (0 row, 1 col, 2 inputValue, 3
     * $t), and the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("row", "col", "inputValue", "\$t")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "row")

    override fun fromJson(reader: JsonReader): Cell? {
        reader.beginObject()
        var row: String? = null
        var col: String? = null
        var inputValue: String? = null
        var data: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null throws at once,
            // and error messages call the $t property data_.
            when (reader.selectName(options)) {
                0 -> row = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("row", "row", reader)
                1 -> col = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("col", "col", reader)
                2 -> inputValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputValue", "inputValue", reader)
                3 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "\$t", reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws here instead of leaving a null field. For example, an object with
        // only row and col fails on inputValue.
        return Cell(row ?: throw Util.missingProperty("row", "row", reader), col
                ?: throw Util.missingProperty("col", "col", reader), inputValue
                ?: throw Util.missingProperty("inputValue", "inputValue", reader), data
                ?: throw Util.missingProperty("data_", "\$t", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Cell?) {
        // Writing null throws. Wrap the adapter with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("row")
        stringAdapter.toJson(writer, value_.row)
        writer.name("col")
        stringAdapter.toJson(writer, value_.col)
        writer.name("inputValue")
        stringAdapter.toJson(writer, value_.inputValue)
        writer.name("\$t")
        stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnnouncementResponse.Cell)"

}
