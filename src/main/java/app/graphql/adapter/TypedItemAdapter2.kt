/*
 * Builds OnDelivery2 from one JSON object in two passes. The name loop keeps only __typename, then
 * DeliveryAdapter.readDelivery parses the delivery fragment from the same object. write puts
 * __typename first and then lets DeliveryAdapter.writeDelivery add its fields. Both functions sit
 * on the companion of an abstract class and are called directly.
 */
package app.graphql.adapter

import app.graphql.OnDelivery2
import app.graphql.fragment.DeliveryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class TypedItemAdapter2 : Adapter<OnDelivery2> {
    companion object {
        val RESPONSE_NAMES = listOf("__typename")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDelivery2 {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            // This parse begins again at the object's first name, so the reader passed to read
            // must support rewind.
            val deliveryFragment = DeliveryAdapter.readDelivery(reader, customScalarAdapters)
            // A missing __typename throws only here, after the delivery fragment has been parsed.
            val typename_ = typename!!

            return OnDelivery2(
                    __typename = typename_,
                    deliveryFragment = deliveryFragment
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDelivery2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            DeliveryAdapter.writeDelivery(writer, customScalarAdapters, value.deliveryFragment)
        }
    }
}
