/*
 * Decodes a DefaultEmployeeGroup by reading __typename first, then rewinding the reader and
 * handing the whole object to GroupAdapter for the employee group fragment. Writing follows the
 * same order: __typename first, then GroupAdapter appends the fragment's fields to the same
 * object.
 */
package app.graphql.adapter

import app.graphql.DefaultEmployeeGroup
import app.graphql.fragment.GroupAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodeRefAdapter : Adapter<DefaultEmployeeGroup> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultEmployeeGroup {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // This pass works only on a reader that can replay the object, such as the buffered one
        // that obj(true) gives. GroupAdapter sees every field again, __typename included.
        val employeeGroup = GroupAdapter.fromJson(reader, customScalarAdapters)
        return DefaultEmployeeGroup(
            __typename = typename!!,
            employeeGroupFragment = employeeGroup
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultEmployeeGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        GroupAdapter.toJson(writer, customScalarAdapters, value.employeeGroupFragment)
    }
}
