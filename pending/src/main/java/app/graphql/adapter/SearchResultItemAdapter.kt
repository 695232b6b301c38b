package app.graphql.adapter

import app.core4.TypeChecks
import app.graphql.Item
import app.graphql.OnEmployeeMapSearchResultItem
import app.graphql.OnMapFeatureSearchResultItem
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter

object SearchResultItemAdapter: Adapter<Item> {
    /**
     * Only the shared fields are listed. Fields of the two inline fragments are read by their own
     * adapters after a rewind.
     */
    val RESPONSE_NAMES = listOf("__typename", "type")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        var __typename: String? = null
        var type: String? = null
        var onMapFeatureSearchResultItem: OnMapFeatureSearchResultItem? = null
        var onEmployeeMapSearchResultItem: OnEmployeeMapSearchResultItem? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // __typename decides which inline fragments apply, so its absence fails here
                    // with a message rather than as a NullPointerException.
                    if (__typename == null) throw IllegalStateException("__typename was not found")
                    val cache = customScalarAdapters.handler

                    // These checks are independent, not else-if. A typename matching both types
                    // rewinds twice and fills both fragments. Matching neither leaves both null.
                    if (TypeChecks.isPossibleType(TypeChecks.compiledType("MapFeatureSearchResultItem"),
                                    cache.getFalseKeys(), __typename!!, cache)) {
                        // field parsing logic for object/interface/union does not advance the reader, rewind it now
                        reader.rewind()

                        onMapFeatureSearchResultItem = FeatureAdapter.readFeature(reader, customScalarAdapters)
                    }

                    if (TypeChecks.isPossibleType(TypeChecks.compiledType("EmployeeMapSearchResultItem"),
                                    cache.getFalseKeys(), __typename!!, cache)) {
                        // field parsing logic for object/interface/union does not advance the reader, rewind it now
                        reader.rewind()

                        onEmployeeMapSearchResultItem = EmployeeResultAdapter.readEmployee(reader, customScalarAdapters)
                    }

                    // type is required, and its absence throws NullPointerException only after any
                    // fragments were read.
                    return Item(__typename!!, type!!, onMapFeatureSearchResultItem, onEmployeeMapSearchResultItem)
                }
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typeName)

        writer.name("type")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.type)

        // Only fragments matched on read are written, flat in the same object as __typename and
        // type.
        val onMapFeatureSearchResultItem = value.onMapFeatureSearchResultItem
        if (onMapFeatureSearchResultItem != null) {
            FeatureAdapter.writeFeature(writer, customScalarAdapters, onMapFeatureSearchResultItem)
        }

        val onEmployeeMapSearchResultItem = value.onEmployeeMapSearchResultItem
        if (onEmployeeMapSearchResultItem != null) {
            EmployeeResultAdapter.writeEmployee(writer, customScalarAdapters, onEmployeeMapSearchResultItem)
        }
    }
}
