/*
 * Maps the addUser mutation's data object to AddUserData and back, with IdDataAdapter handling the
 * nested addUser object.
 */
package app.graphql.adapter

import app.graphql.AddUser
import app.graphql.AddUserData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AddUserMutationAdapter : Adapter<AddUserData> {
    val RESPONSE_NAMES = listOf("addUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddUserData {
        var addUser: AddUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) wraps IdDataAdapter so that the nested JSON object is opened and
                // closed around its fields.
                0 -> addUser = IdDataAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // addUser is required; if it never appeared in the JSON, the !! throws
        // NullPointerException.
        return AddUserData(addUser = addUser!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddUserData) {
        writer.name("addUser")
        IdDataAdapter.obj(false).toJson(writer, customScalarAdapters, value.addUser)
    }
}
