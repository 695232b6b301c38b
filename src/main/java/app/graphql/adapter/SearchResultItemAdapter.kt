/*
 * Reads a polymorphic search result item. It reads __typename and type first, then rewinds the
 * reader so FeatureAdapter and/or EmployeeResultAdapter can reread the whole object, depending on
 * which possible types match __typename. Item keeps the two common strings plus one nullable slot
 * per variant. A slot stays null when its type condition does not match. toJson writes the common
 * fields and then whichever variant slots are non-null, all into the same object.
 */
package app.graphql.adapter

import app.graphql.Item
import app.graphql.OnEmployeeMapSearchResultItem
import app.graphql.OnMapFeatureSearchResultItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object SearchResultItemAdapter: Adapter<Item> {
    val RESPONSE_NAMES = listOf("__typename", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        var __typename: String? = null
        var type: String? = null
        var onMapFeatureSearchResultItem: OnMapFeatureSearchResultItem? = null
        var onEmployeeMapSearchResultItem: OnEmployeeMapSearchResultItem? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // __typename is checked explicitly before the type conditions are evaluated. A
                    // missing __typename therefore raises an IllegalStateException with a message
                    // rather than a NullPointerException from the later !!.
                    if (__typename == null) throw IllegalStateException("__typename was not found")
                    // The adapter context supplies the variables and context passed to each
                    // type-condition evaluation below.
                    val cache = customScalarAdapters.adapterContext

                    // The two conditions are tested independently. If __typename satisfies both,
                    // both variant objects are parsed, each after its own rewind. If neither
                    // matches, both slots stay null.
                    if (possibleTypes("MapFeatureSearchResultItem").evaluate(
                                    cache.variables(), __typename!!, cache, null)) {
                        // field parsing logic for object/interface/union does not advance the reader, rewind it now
                        reader.rewind()

                        onMapFeatureSearchResultItem = FeatureAdapter.fromJson(reader, customScalarAdapters)
                    }

                    if (possibleTypes("EmployeeMapSearchResultItem").evaluate(
                                    cache.variables(), __typename!!, cache, null)) {
                        // field parsing logic for object/interface/union does not advance the reader, rewind it now
                        reader.rewind()

                        onEmployeeMapSearchResultItem = EmployeeResultAdapter.readEmployee(reader, customScalarAdapters)
                    }

                    // type is required even though the variant slots are optional, so a missing
                    // type throws at the !!.
                    return Item(__typename!!, type!!, onMapFeatureSearchResultItem, onEmployeeMapSearchResultItem)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)

        // Variant fields are written into the same object after type, under no extra name,
        // mirroring how fromJson reads them from the flat object.
        val onMapFeatureSearchResultItem = value.onMapFeatureSearchResultItem
        if (onMapFeatureSearchResultItem != null) {
            FeatureAdapter.toJson(writer, customScalarAdapters, onMapFeatureSearchResultItem)
        }

        val onEmployeeMapSearchResultItem = value.onEmployeeMapSearchResultItem
        if (onEmployeeMapSearchResultItem != null) {
            EmployeeResultAdapter.writeEmployee(writer, customScalarAdapters, onEmployeeMapSearchResultItem)
        }
    }
}
