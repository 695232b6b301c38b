/*
 * Maps the data of the account deactivation mutation to and from JSON, handing the one nested
 * result object to ResultMessageAdapter, which reads its message and success flag.
 */
package app.graphql.adapter

import app.graphql.DeactivateUserAccountData
import app.graphql.DeactivateUserAccountResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeactivateUserAccountAdapter : Adapter<DeactivateUserAccountData> {
    private val RESPONSE_NAMES = listOf("deactivateUserAccount")

    /**
     * Loops on selectName so the field can appear anywhere among the keys, and stops on any result
     * other than 0. A missing deactivateUserAccount field makes the !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeactivateUserAccountData {
        var deactivateUserAccount: DeactivateUserAccountResult? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deactivateUserAccount = ResultMessageAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeactivateUserAccountData(
            deactivateUserAccount = deactivateUserAccount!!
        )
    }

    /**
     * Emits the name, then the unbuffered nested object; the enclosing braces belong to the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeactivateUserAccountData) {
        writer.name("deactivateUserAccount")
        ResultMessageAdapter.obj(false).toJson(writer, customScalarAdapters, value.deactivateUserAccount)
    }
}
