/*
 * Converts pagination metadata between JSON and Pagination, with currentPage, size and total
 * required and nextPage optional. The read loop fills whichever of the four fields appear, in any
 * order, and the constructor call then enforces the required ones.
 */
package app.graphql.adapter

import app.graphql.Pagination
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter : Adapter<Pagination> {
  val RESPONSE_NAMES = listOf("currentPage", "nextPage", "size", "total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Pagination {
    var _currentPage: Int? = null
    var _nextPage: Int? = null
    var _size: Int? = null
    var _total: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
        // NullableIntAdapter accepts a JSON null, so nextPage may be null as well as absent.
        1 -> _nextPage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _size = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"currentPage":3,"nextPage":null,"size":20,"total":60} gives Pagination(3, null,
    // 20, 60). Dropping size throws at _size!!. Named arguments keep this independent of the
    // constructor's parameter order.
    return Pagination(currentPage = _currentPage!!, nextPage = _nextPage, size = _size!!, total =
        _total!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Pagination,
  ) {
    writer.name("currentPage")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("nextPage")
    // A null nextPage is written as an explicit JSON null rather than left out.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.nextPage)
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
