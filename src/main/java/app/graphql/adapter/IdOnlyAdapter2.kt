/*
 * Provides read and write functions for an OnDelivery object that carries only a required id
 * string. They sit in the companion object, so callers reach them as IdOnlyAdapter2.read and
 * IdOnlyAdapter2.write without an instance. The abstract class declares no fromJson or toJson of
 * its own.
 */
package app.graphql.adapter

import app.graphql.OnDelivery
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public abstract class IdOnlyAdapter2 : Adapter<OnDelivery> {
    public companion object {
        val ID_NAMES = singletonList2("id")

        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDelivery {
            var id: String? = null
            while (true) {
                // Unlisted fields are skipped, and -1 at the object's end stops the loop.
                when (reader.selectName(ID_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                    else -> break
                }
            }
            // A missing id throws at !!.
            return OnDelivery(id!!)
        }

        public fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: OnDelivery
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
