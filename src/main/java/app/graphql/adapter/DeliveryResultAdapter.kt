/*
 * Converts a CardWrapper, a typed object that carries an OnDelivery part only when its __typename
 * passes the Delivery type check. fromJson reads __typename and fails if it is absent. On a match
 * it rewinds and lets IdOnlyAdapter2.read parse the same object; otherwise onDelivery stays null.
 * toJson mirrors this, writing the delivery fields after __typename only when they are present.
 */
package app.graphql.adapter

import app.graphql.CardWrapper
import app.graphql.OnDelivery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object DeliveryResultAdapter : Adapter<CardWrapper> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardWrapper {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (typeName == null) {
            throw IllegalStateException("__typename was not found")
        }

        // check for on delivery

        var onDelivery: OnDelivery? = null
        if (TypeChecks
                .matches(
                    possibleTypes("Delivery"),
                    customScalarAdapters.adapterContext.variables(),
                    typeName,
                    customScalarAdapters.adapterContext
                )
        ) {
            // Without this rewind, IdOnlyAdapter2 would start where the __typename scan stopped
            // and miss the object's fields.
            reader.rewind()
            onDelivery = IdOnlyAdapter2.read(reader, customScalarAdapters)
        }

        // When the check fails, the result carries only typename and a null onDelivery.
        return CardWrapper(
            typename = typeName,
            onDelivery = onDelivery,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardWrapper) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        value.onDelivery?.let {
            IdOnlyAdapter2.write(writer, customScalarAdapters, value = it)
        }
    }
}
