/*
 * Reads an ErrorResult in two passes over the same object: first its __typename, then, after
 * rewinding, the error fragment fields through ErrorFragmentAdapter.
 */
package app.graphql.adapter

import app.graphql.ErrorResult
import app.graphql.fragment.ErrorFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InterfaceTypenameAdapter : Adapter<ErrorResult> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * The loop stops at any result other than 0; a missing __typename makes the !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorResult {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Moves the reader back to the start of the object so readErrorFragment can see the fields
        // the first pass went over; the reader must support rewinding.
        reader.rewind()
        val errorFragment = ErrorFragmentAdapter.readErrorFragment(reader, customScalarAdapters)


        return ErrorResult(
            __typename = __typename!!,
            errorFragment = errorFragment
        )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its fields into the same open object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorResult) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ErrorFragmentAdapter.writeErrorFragment(writer, customScalarAdapters, value.errorFragment)
    }
}
