/*
 * Converts a one-field JSON object holding an enabled boolean into VaccinationVerificationState
 * and back.
 */
package app.graphql.adapter

import app.graphql.VaccinationVerificationState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter13 : Adapter<VaccinationVerificationState> {
  private val FIELD_NAMES = listOf("enabled")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VaccinationVerificationState {
    var __enabled: Boolean? = null

    // Each matched name is read into its local, and the loop stops as soon as selectName returns
    // anything other than 0. If the enabled key appears twice, the last value wins.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! makes enabled mandatory: an object without it throws here rather than defaulting to
    // false.
    return VaccinationVerificationState(
        __enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VaccinationVerificationState) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
