/*
 * Reads a delivery area object twice over. A first pass takes __typename, and after a rewind
 * DeliveryAreaAdapter decodes the whole object into the fragment. Both results go into a
 * DeliveryArea2. Writing puts __typename and then the fragment's fields side by side in one
 * object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeliveryAreaAdapter2 : Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, _customScalarAdapters: CustomScalarAdapters): Any {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, _customScalarAdapters)
                else -> break@loop
            }
        }

        // Works only on a reader that can replay the object, such as the buffered one obj(true)
        // supplies. A missing __typename makes the !! below throw.
        reader.rewind()
        val deliveryAreaFragment = DeliveryAreaAdapter.fromJson(reader, _customScalarAdapters)
        return DeliveryArea2(
            typename = typename!!,

            deliveryAreaFragment = deliveryAreaFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val value = value as DeliveryArea2
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        DeliveryAreaAdapter.fieldNames
        DeliveryAreaAdapter.toJson(writer, customScalarAdapters, value.deliveryAreaFragment)
    }
}
