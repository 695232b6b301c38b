/*
 * Reads the delivery-area inline fragment by reading __typename first. It then rewinds the reader
 * and hands the whole object to the fragment reader. The reader passed in must therefore support
 * rewind. toJson writes the fragment's field into the same JSON object as __typename.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeliveryAreaMapFeatureAdapter : Adapter<OnDeliveryAreaMapFeature> {
    val responseNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeliveryAreaMapFeature {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinding returns to the start of the object, so the fragment reader sees every field,
        // __typename included.
        reader.rewind()
        val deliveryAreaMapFeatureFragment = DeliveryAreaMapFeatureFragmentAdapter.readDeliveryAreaMapFeatureFragment(reader, customScalarAdapters)
        // __typename is checked only after the fragment has been parsed. A missing name still
        // fails, but only here.
        val __typename1 = __typename!!
        

return OnDeliveryAreaMapFeature(__typename1, deliveryAreaMapFeatureFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDeliveryAreaMapFeature) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)
        // Fields of the delivery area fragment
        val deliveryAreaMapFeatureFragment = value.`deliveryAreaMapFeatureFragment`
        // The fragment's deliveryArea is written under its own name in the same object, not nested
        // under a fragment key.
        writer.name("deliveryArea")
        DeliveryAreaAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, deliveryAreaMapFeatureFragment.`deliveryArea`)
    }
}
