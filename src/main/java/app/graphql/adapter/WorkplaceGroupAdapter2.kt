/*
 * Reads WorkplaceGroupMembersResponse2 as a __typename plus a fragment that CollectionPageAdapter
 * parses from the same object. fromJson scans for __typename, rewinds, and lets readPage walk the
 * object from its first field. toJson writes __typename, then lets writePage add the fragment's
 * fields alongside it. WorkplaceGroupMembersResponseAdapter reaches this adapter through
 * obj(true), the buffered form, which is what lets the rewind work.
 */
package app.graphql.adapter

import app.graphql.WorkplaceGroupMembersResponse2
import app.graphql.fragment.CollectionPageAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WorkplaceGroupAdapter2 : Adapter<WorkplaceGroupMembersResponse2> {
  val RESPONSE_NAMES = singletonList2("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): WorkplaceGroupMembersResponse2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the start of the object again.
    reader.rewind()
    val workplaceGroupMembersFragment = CollectionPageAdapter.readPage(reader, customScalarAdapters)
    // typename is required. The fragment value comes straight from readPage and is not checked
    // here.
    return WorkplaceGroupMembersResponse2(typename = typename!!,
        workplaceGroupMembersFragment = workplaceGroupMembersFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WorkplaceGroupMembersResponse2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    CollectionPageAdapter.writePage(writer, customScalarAdapters,
          value.workplaceGroupMembersFragment)
  }
}
