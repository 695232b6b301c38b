/*
 * Converts VisitorCallInitiationFromMobile2 to and from an object with a required enabled flag and
 * an optional create result. Fields may arrive in either order because the loop dispatches on the
 * index selectName returns, while toJson writes enabled first and then create.
 */
package app.graphql.adapter

import app.graphql.CreateResult
import app.graphql.VisitorCallInitiationFromMobile2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EnabledAndCreateAdapter : Adapter<VisitorCallInitiationFromMobile2> {
  val RESPONSE_NAMES = listOf("enabled", "create")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorCallInitiationFromMobile2 {
    var enabled: Boolean? = null
    var create: CreateResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The nullable wrapper accepts a JSON null, leaving create null just as when the field is
        // missing.
        1 -> create = EnabledReasonAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only enabled is asserted; create may stay null.
    return VisitorCallInitiationFromMobile2(
        enabled = enabled!!,
        create = create
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorCallInitiationFromMobile2) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("create")
    // A null create is written as JSON null rather than left out.
    EnabledReasonAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.create)
  }
}
