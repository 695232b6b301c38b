/*
 * Converts a visit flow JSON object into a Flow and back. id and name are required, while
 * agreementPage and employeeCentric may be null. fromJson maps each key to its index in
 * flowFieldNames, decodes the value with the matching adapter and assembles a Flow once the loop
 * ends. The nested agreementPage object goes through EnabledAdapter in both directions. It is
 * wrapped by obj, which opens and closes the inner object, and by nullable, which lets a JSON null
 * through.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes a visit [Flow] as JSON.
 */
public object FlowAdapter2 : Adapter<Flow> {
  /**
   * The index of each name is the branch number used in fromJson, so reordering this list without
   * changing the branches mixes up fields.
   */
  public val flowFieldNames: List<String>

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Flow {
    var flowValue_id: String? = null
    var flowValue_name: String? = null
    var flowValue_agreementPage: AgreementPage? = null
    var flowValue_employeeCentric: Boolean? = null
    // The loop stops on the first index outside 0..3, and then the locals hold whatever keys were
    // seen.
    while (true) {
      when (reader.selectName(flowFieldNames)) {
        0 -> flowValue_id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> flowValue_name = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null here becomes a null agreementPage, and an object is read field by field by
        // EnabledAdapter.
        2 -> flowValue_agreementPage =
            EnabledAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        3 -> flowValue_employeeCentric =
            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"id":"f1","name":"Guest"} gives a Flow with agreementPage and employeeCentric
    // null. Leaving out "name" throws at the !!.
    return Flow(
      id = flowValue_id!!,
      name = flowValue_name!!,
      agreementPage = flowValue_agreementPage,
      employeeCentric = flowValue_employeeCentric
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Flow
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("agreementPage")
    // The same obj and nullable chain is used as in fromJson, so the written shape is one that
    // fromJson accepts again.
    EnabledAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.agreementPage)

    writer.name("employeeCentric")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.employeeCentric)

  }

  init {
    flowFieldNames = listOf("id", "name", "agreementPage", "employeeCentric")
  }
}
