package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AcceptPrivacyPolicy

object SuccessAdapter : Adapter<AcceptPrivacyPolicy> {
    val RESPONSE_FIELDS = listOf("success")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptPrivacyPolicy {
        var success: Boolean? = null
        while (true) {
            // An unmatched index ends the object. "success" must have been seen, or the !! throws
            // NullPointerException.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> success = Adapters.f.fromJson(reader, customScalarAdapters)
                else -> return AcceptPrivacyPolicy(
                    success = success!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptPrivacyPolicy) {
        // The caller owns the surrounding object; only this one field is emitted.
        writer.name("success")
        Adapters.f.toJson(writer, customScalarAdapters, value.success)
    }
}
