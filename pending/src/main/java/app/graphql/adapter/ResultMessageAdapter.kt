package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DeactivateUserAccountResult

/**
 * Both message and success are required.
 */
object ResultMessageAdapter : Adapter<DeactivateUserAccountResult> {
    private val RESPONSE_NAMES = listOf("message", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeactivateUserAccountResult {
        var message: String? = null
        var success: Boolean? = null

        // 0 reads message and 1 reads success, following RESPONSE_NAMES order. Any other result
        // ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing field makes its !! throw NullPointerException. No default is substituted for
        // either field.
        return DeactivateUserAccountResult(
            message = message!!,
            success = success!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeactivateUserAccountResult) {
        writer.name("message")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("success")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
