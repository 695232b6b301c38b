/*
 * Reads a members response object as a __typename plus a page fragment, using
 * CollectionPageAdapter.readPage and writePage. The first pass picks out __typename. rewind then
 * returns to the object's start, and readPage reads the same fields again for the fragment.
 * WorkplaceGroupMembersAdapter wraps this adapter with obj(true), so the nested object it reads is
 * buffered.
 */
package app.graphql.adapter

import app.graphql.WorkplaceGroupMembersResponse
import app.graphql.fragment.CollectionPageAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WorkplaceGroupTypenameAdapter : Adapter<WorkplaceGroupMembersResponse> {
    val responseNames =
        singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceGroupMembersResponse {
        var __typename: String? = null
        // Only index 0 is matched, and every other result ends the first pass, leaving the
        // remaining fields for readPage.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment is read from the start of the same object again
        reader.rewind()
        val workplaceGroupMembersFragment = CollectionPageAdapter.readPage(reader, customScalarAdapters)

        // __typename is required, and !! throws NullPointerException if it never appeared. The
        // fragment comes from the second pass over the same object.
        return WorkplaceGroupMembersResponse(
            __typename = __typename!!,
            workplaceGroupMembersFragment = workplaceGroupMembersFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceGroupMembersResponse) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // writePage adds the page fields directly after __typename, with no name written for the
        // fragment itself.
        CollectionPageAdapter.writePage(writer, customScalarAdapters, value.workplaceGroupMembersFragment)
    }
}
