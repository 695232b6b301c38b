/*
 * Reads and writes the data of the employee-group search query: a single required
 * "searchEmployeeGroups" object handled by GroupPageAdapter.
 */
package app.graphql.adapter

import app.graphql.SearchEmployeeGroups
import app.graphql.SearchEmployeeGroupsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object SearchEmployeeGroupsQueryAdapter : Adapter<SearchEmployeeGroupsData> {
    val RESPONSE_NAMES = listOf("searchEmployeeGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchEmployeeGroupsData {
      var searchEmployeeGroups: SearchEmployeeGroups? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unknown keys are skipped by selectName; once none of the listed keys remain it returns
          // -1, and the `!!` in the return throws NullPointerException if "searchEmployeeGroups"
          // was never read.
          0 -> searchEmployeeGroups = GroupPageAdapter.obj(false).fromJson(reader, customScalarAdapters)
          else ->
            return SearchEmployeeGroupsData(
                searchEmployeeGroups = searchEmployeeGroups!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchEmployeeGroupsData) {
      writer.name("searchEmployeeGroups")
      // obj(false) streams the nested object directly, matching the wrapper used when reading.
      GroupPageAdapter.obj(false).toJson(writer, customScalarAdapters, value.searchEmployeeGroups)
    }
}
