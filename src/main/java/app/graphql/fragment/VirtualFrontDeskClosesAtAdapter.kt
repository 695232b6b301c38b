/*
 * Converts the virtualFrontDeskClosesAt field between JSON and
 * VirtualFrontDeskSessionCreatableMetadataFragment. fromJson reads names until one is not in
 * RESPONSE_NAMES. toJson writes that one field, and the caller owns the enclosing object's braces.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Fields of fragment VirtualFrontDeskSessionCreatableMetadataFragment (virtualFrontDeskClosesAt, may be
 * null), read and written inline in the enclosing object.
 */
object VirtualFrontDeskClosesAtAdapter : Adapter<VirtualFrontDeskSessionCreatableMetadataFragment> {
    private val RESPONSE_NAMES = listOf("virtualFrontDeskClosesAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VirtualFrontDeskSessionCreatableMetadataFragment {
        var virtualFrontDeskClosesAt: String? = null
        while (true) {
            // selectName gives the name's index in RESPONSE_NAMES, so 0 is
            // virtualFrontDeskClosesAt and any other result ends the loop. A response without the
            // field builds the fragment with null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> virtualFrontDeskClosesAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return VirtualFrontDeskSessionCreatableMetadataFragment(virtualFrontDeskClosesAt)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VirtualFrontDeskSessionCreatableMetadataFragment) {
        writer.name("virtualFrontDeskClosesAt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.virtualFrontDeskClosesAt)
    }
}
