package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DeactivateUserAccountData
import app.graphql.DeactivateUserAccountResult

object DeactivateUserAccountAdapter : Adapter<DeactivateUserAccountData> {
    private val RESPONSE_NAMES = listOf("deactivateUserAccount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeactivateUserAccountData {
        var deactivateUserAccount: DeactivateUserAccountResult? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The result is read by ResultMessageAdapter, which requires both message and
                // success.
                0 -> deactivateUserAccount = Adapters.obj(ResultMessageAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing deactivateUserAccount makes the !! throw NullPointerException.
        return DeactivateUserAccountData(
            deactivateUserAccount = deactivateUserAccount!!
        )
    }

    /**
     * Keep the obj flag equal to the one in fromJson. Only the field is written; the enclosing
     * object belongs to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeactivateUserAccountData) {
        writer.name("deactivateUserAccount")
        Adapters.obj(ResultMessageAdapter, false).toJson(writer, customScalarAdapters, value.deactivateUserAccount)
    }
}
