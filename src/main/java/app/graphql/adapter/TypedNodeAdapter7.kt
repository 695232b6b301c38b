/*
 * Reads and writes OnSelfCertify3 through the companion functions read and write rather than
 * through fromJson and toJson, which this abstract class does not define itself. read takes
 * __typename and then rewinds, so VisitorAdapter.readVisitor parses the same object as the
 * self-certify fragment. write emits __typename followed by the fragment's fields.
 */
package app.graphql.adapter

import app.graphql.OnSelfCertify3
import app.graphql.fragment.VisitorAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment

abstract class TypedNodeAdapter7 : Adapter<OnSelfCertify3> {
    companion object {
        val RESPONSE_NAMES: List<String> = singletonList2("__typename")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSelfCertify3 {
            var typename: String?=null

            // Stops at the first selectName result other than 0.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The fragment fields are read from the same object again
            reader.rewind()
            val selfCertifyFragment = VisitorAdapter.readVisitor(reader, customScalarAdapters)

            // typename!! throws NullPointerException if __typename was absent, and only after the
            // fragment has already been read.
            return OnSelfCertify3(
                __typename = typename!!,
                selfCertifyFragment = selfCertifyFragment
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSelfCertify3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment writes its fields into the same object right after __typename, so the
            // caller must already have opened that object.
            value.selfCertifyFragment.let { VisitorAdapter.writeVisitor(writer, customScalarAdapters, it) }
        }
    }
}
