/*
 * Reads and writes a Pagination object made of currentPage, nextPage and total, all of them
 * integers. Keys may arrive in any order, and toJson writes them in responseKeys order.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PaginationAdapter: Adapter<Pagination> {
  public val responseKeys: List<String> = listOf("currentPage", "nextPage", "total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pagination
      {
    var currentPage: Int? = null
    var nextPage: Int? = null
    var total: Int? = null
    while(true) {
      when(reader.selectName(responseKeys)) {
        0 -> currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> nextPage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // currentPage and total are required, and !! throws NullPointerException if either is missing,
    // while nextPage may be null. For example, {currentPage: 3, nextPage: null, total: 40} gives
    // Pagination(3, null, 40).
    return Pagination(
      currentPage = currentPage!!,
      nextPage = nextPage,
      total = total!!
    )
  }

  /**
   * Writes only the fields, and opening and closing the object is left to the caller, as obj()
   * does.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Pagination,
  ) {
    writer.name("currentPage")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("nextPage")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.nextPage)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
