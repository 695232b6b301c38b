package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.ErrorResult
import app.graphql.fragment.ErrorFragmentAdapter

object InterfaceTypenameAdapter : Adapter<ErrorResult> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorResult {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename has already been consumed, so rewind lets readErrorFragment read the whole
        // object again from its first field.
        reader.rewind()
        val errorFragment = ErrorFragmentAdapter.readErrorFragment(reader, customScalarAdapters)


        // __typename is required even though the fragment is read from the same object. If it is
        // absent, the !! throws.
        return ErrorResult(
            __typename = __typename!!,
            errorFragment = errorFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorResult) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ErrorFragmentAdapter.writeErrorFragment(writer, customScalarAdapters, value.errorFragment)
    }
}
