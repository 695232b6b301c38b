package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.OnDelivery
import app.util2.singletonList2

public abstract class IdOnlyAdapter : Adapter<OnDelivery> {
    public companion object {
        val ID_NAMES = singletonList2("id")

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDelivery {
            var id: String? = null
            while (true) {
                when (reader.U(ID_NAMES)) {
                    0 -> id = Adapters.a.a(reader, customScalarAdapters) as String?
                    else -> break
                }
            }
            // The field is named "id" in JSON but stored as deliveryId. A missing id throws
            // NullPointerException.
            return OnDelivery(id!!)
        }

        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: OnDelivery
        ) {
            writer.y("id")
            // Writes deliveryId under the name "id", matching what read expects.
            Adapters.a.b(writer, customScalarAdapters, value.deliveryId)
        }
    }
}
