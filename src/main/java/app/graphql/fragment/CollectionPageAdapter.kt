/*
 * Reads and writes a WorkplaceGroupMembersFragment as a collection array of EmployeeRole objects
 * plus one pagination object. readPage gathers both keys in any order and then builds the
 * fragment, and writePage emits collection and then pagination.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object CollectionPageAdapter {
  public val responseKeys: List<String> = listOf("collection", "pagination")

  public fun readPage(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WorkplaceGroupMembersFragment {
    var collection: List<EmployeeRole>? = null
    var pagination: Pagination? = null
    while(true) {
      when(reader.selectName(responseKeys)) {
        // Each list element is read as a JSON object through EmployeeRoleAdapter, and obj(false)
        // reads it in place without buffering.
        0 -> collection = EmployeeRoleAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        1 -> pagination = PaginationAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Both keys are required, so !! throws NullPointerException if either is missing. The
    // collection is copied into a new ArrayList.
    return WorkplaceGroupMembersFragment(
      ArrayList(collection!!),
      pagination!!
    )
  }

  public fun writePage(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WorkplaceGroupMembersFragment,
  ) {
    writer.name("collection")
    EmployeeRoleAdapter.obj(false).list().toJson(writer,
        customScalarAdapters, (value.collection as List<EmployeeRole>))
    writer.name("pagination")
    PaginationAdapter.obj(false).toJson(writer, customScalarAdapters, value.pagination)
  }
}
