/*
 * Reads and writes the response data of the add-delivery mutation. The outer adapter handles the
 * single addDelivery field and hands its object to the nested adapter, which takes the __typename
 * and then reads the same object again as a delivery fragment. The rewind only works because the
 * outer adapter wraps the nested one with obj(true). toJson mirrors this: the field name, then the
 * typename followed by the fragment's fields inside one object.
 */
package app.graphql.adapter

import app.graphql.AddDelivery
import app.graphql.AddDeliveryData
import app.graphql.fragment.DeliveryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The data of AddDeliveryMutation: the required addDelivery object.
 */
object AddDeliveryAdapter : Adapter<AddDeliveryData> {
    private val RESPONSE_NAMES = listOf("addDelivery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDeliveryData {
        var addDelivery: AddDelivery? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object so that the delivery adapter can rewind it.
                0 -> addDelivery = AddedDeliveryAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without addDelivery leaves the local null, and !! then throws
        // NullPointerException, since the field is required.
        return AddDeliveryData(addDelivery = addDelivery!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDeliveryData) {
        writer.name("addDelivery")
        AddedDeliveryAdapter.obj(true).toJson(writer, customScalarAdapters, value.addDelivery)
    }

    /**
     * The added delivery: its __typename, then (after a rewind) the same object's fields as a
     * DeliveryFragment.
     */
    private object AddedDeliveryAdapter : Adapter<AddDelivery> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDelivery {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding returns the reader to the start of the buffered object, so the fragment
            // adapter sees __typename and every field again, not just what follows.
            reader.rewind()
            val deliveryFragment = DeliveryAdapter.readDelivery(reader, customScalarAdapters)
            return AddDelivery(typename = typename!!, deliveryFragment = deliveryFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDelivery) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            DeliveryAdapter.writeDelivery(writer, customScalarAdapters, value.deliveryFragment)
        }
    }
}
