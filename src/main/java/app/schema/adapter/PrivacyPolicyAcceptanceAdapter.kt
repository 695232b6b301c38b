package app.schema.adapter

import app.user.model.PrivacyPolicyStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the PrivacyPolicyAcceptance enum as [PrivacyPolicyStatus] by its name; a value the app
 * does not know reads as UNKNOWN__.
 */
class PrivacyPolicyAcceptanceAdapter private constructor() : Adapter<PrivacyPolicyStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrivacyPolicyStatus {
        val rawValue = reader.nextString()
        return PrivacyPolicyStatus.values().find { it.name == rawValue } ?: PrivacyPolicyStatus.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrivacyPolicyStatus) {
        writer.value(value.name)
    }

    companion object {
        @JvmField
        val INSTANCE = PrivacyPolicyAcceptanceAdapter()
    }
}
