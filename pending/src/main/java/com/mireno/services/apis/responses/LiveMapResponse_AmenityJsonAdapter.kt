package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Options
import moshiutil.Util

class LiveMapResponse_AmenityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveMapResponse.Amenity>() {
    private val options: Options =
        Options.of(
            "id",
            "name",
            "op",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(LiveMapResponse.Amenity)"

    /**
     * All three keys must be present and non-null. Key order in the JSON does not matter, unknown
     * keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): LiveMapResponse.Amenity {
        var id: String? = null
        var name: String? = null
        var op: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }

                1 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                }

                2 -> {
                    op =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "op",
                            "op",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after endObject, once the whole object has been consumed.
        return LiveMapResponse.Amenity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            op = op ?: throw Util.missingProperty("op", "op", reader),
        )
    }

    /**
     * Writes id, name and op under the names fromJson reads. A null value throws; wrap the adapter
     * with nullSafe() to write null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LiveMapResponse.Amenity?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("op")
        stringAdapter.toJson(writer, value_.op)
        writer.endObject()
    }
}
