/*
 * Builds OnEntry2 from an object's __typename plus the fields that VisitDataAdapter parses from
 * that same object. read makes two passes over one JSON object: first it picks out __typename,
 * then VisitDataAdapter reads again from the first name. write emits __typename and then lets
 * VisitDataAdapter add its fields.
 */
package app.graphql.adapter

import app.graphql.OnEntry2
import app.graphql.fragment.VisitDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class TypedEntityAdapter : Adapter<OnEntry2> {
    companion object {
        val RESPONSE_NAMES = listOf("__typename")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnEntry2 {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            // This pass needs a reader that supports rewind. It starts again at the object's first
            // name, not where the typename loop stopped.
            val entryFragment = VisitDataAdapter.fromReader(reader, customScalarAdapters)
            // This check runs only after the fragment pass, so an object without __typename is
            // fully parsed before the !! throws.
            val typename_ = typename!!

            return OnEntry2(
                    __typename = typename_,
                    entryFragment = entryFragment
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnEntry2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            VisitDataAdapter.write(writer, customScalarAdapters, value.entryFragment)
        }
    }
}
