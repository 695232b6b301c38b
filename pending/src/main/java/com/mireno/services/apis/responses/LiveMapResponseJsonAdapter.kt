package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Options
import moshi.Types
import moshiutil.Util

class LiveMapResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveMapResponse>() {
    /**
     * selectName returns the index of the matched name in this list, so the order here must stay
     * in step with the when branches in fromJson.
     */
    private val options: Options =
        Options.of(
            "id",
            "op",
            "nonce",
            "code",
            "floors",
            "neighborhoods",
            "amenities",
            "resourceTypes",
            "resources",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * Each list adapter is built for List of the element type, so each element is parsed by that
     * type's adapter from moshi.
     */
    private val listOfFloorAdapter: JsonAdapter<List<LiveMapResponse.Floor>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LiveMapResponse.Floor::class.java,
            ),
            emptySet(),
            "floors",
        )

    private val listOfNeighborhoodAdapter: JsonAdapter<List<LiveMapResponse.Neighborhood>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LiveMapResponse.Neighborhood::class.java,
            ),
            emptySet(),
            "neighborhoods",
        )

    private val listOfAmenityAdapter: JsonAdapter<List<LiveMapResponse.Amenity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LiveMapResponse.Amenity::class.java,
            ),
            emptySet(),
            "amenities",
        )

    private val listOfResourceTypeAdapter: JsonAdapter<List<LiveMapResponse.ResourceType>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LiveMapResponse.ResourceType::class.java,
            ),
            emptySet(),
            "resourceTypes",
        )

    private val listOfResourceAdapter: JsonAdapter<List<LiveMapResponse.Resource>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LiveMapResponse.Resource::class.java,
            ),
            emptySet(),
            "resources",
        )

    override fun toString(): String = "GeneratedJsonAdapter(LiveMapResponse)"

    /**
     * Reads one JSON object whose keys may come in any order. Unknown keys are skipped, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): LiveMapResponse {
        var id: String? = null
        var op: String? = null
        var nonce: String? = null
        var code: Int? = null
        var floors: List<LiveMapResponse.Floor>? = null
        var neighborhoods: List<LiveMapResponse.Neighborhood>? = null
        var amenities: List<LiveMapResponse.Amenity>? = null
        var resourceTypes: List<LiveMapResponse.ResourceType>? = null
        var resources: List<LiveMapResponse.Resource>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields do not fail parsing.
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
                    op =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "op",
                            "op",
                            reader,
                        )
                }

                2 -> {
                    nonce =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nonce",
                            "nonce",
                            reader,
                        )
                }

                // A code that is not a whole number within Int range fails inside the int adapter.
                3 -> {
                    code =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader,
                        )
                }

                4 -> {
                    // A JSON null for any list throws, while an empty array is accepted and yields
                    // an empty list.
                    floors =
                        listOfFloorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "floors",
                            "floors",
                            reader,
                        )
                }

                5 -> {
                    neighborhoods =
                        listOfNeighborhoodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "neighborhoods",
                            "neighborhoods",
                            reader,
                        )
                }

                6 -> {
                    amenities =
                        listOfAmenityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "amenities",
                            "amenities",
                            reader,
                        )
                }

                7 -> {
                    resourceTypes =
                        listOfResourceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resourceTypes",
                            "resourceTypes",
                            reader,
                        )
                }

                8 -> {
                    resources =
                        listOfResourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resources",
                            "resources",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // No property has a default, so there is no mask and the constructor is called directly.
        // Every one of the nine keys must be present, and an absent key fails with missingProperty
        // giving both the Kotlin and the JSON name.
        return LiveMapResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            op = op ?: throw Util.missingProperty("op", "op", reader),
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            floors = floors ?: throw Util.missingProperty("floors", "floors", reader),
            neighborhoods =
                neighborhoods ?: throw Util.missingProperty(
                    "neighborhoods",
                    "neighborhoods",
                    reader,
                ),
            amenities = amenities ?: throw Util.missingProperty("amenities", "amenities", reader),
            resourceTypes =
                resourceTypes ?: throw Util.missingProperty(
                    "resourceTypes",
                    "resourceTypes",
                    reader,
                ),
            resources =
                resources ?: throw Util.missingProperty(
                    "resources",
                    "resources",
                    reader,
                ),
        )
    }

    /**
     * Writes all nine properties under the names fromJson reads, so the output can be read back by
     * this adapter. A null value throws; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LiveMapResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("op")
        stringAdapter.toJson(writer, value_.op)
        writer.name("nonce")
        stringAdapter.toJson(writer, value_.nonce)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("floors")
        listOfFloorAdapter.toJson(writer, value_.floors)
        writer.name("neighborhoods")
        listOfNeighborhoodAdapter.toJson(writer, value_.neighborhoods)
        writer.name("amenities")
        listOfAmenityAdapter.toJson(writer, value_.amenities)
        writer.name("resourceTypes")
        listOfResourceTypeAdapter.toJson(writer, value_.resourceTypes)
        writer.name("resources")
        listOfResourceAdapter.toJson(writer, value_.resources)
        writer.endObject()
    }
}
