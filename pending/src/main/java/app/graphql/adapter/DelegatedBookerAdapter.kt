package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DelegatedBooker
import app.graphql.EmployeeInvite

/**
 * Maps an invite id and an optional delegated booker into EmployeeInvite.
 */
object DelegatedBookerAdapter : Adapter<EmployeeInvite> {
  val FIELD_NAMES = listOf("id", "delegatedBooker")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeInvite {
    var id: String? = null
    var delegatedBooker: DelegatedBooker? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        // delegatedBooker may be null or absent. The true flag given to obj is repeated in toJson
        // and should stay the same in both.
        1 -> delegatedBooker = Adapters.nullable(Adapters.obj(TypenameVariantAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // id is required and throws on !! when absent.
    return EmployeeInvite(
      id = id!!,
      delegatedBooker = delegatedBooker,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmployeeInvite,
  ) {
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("delegatedBooker")
    Adapters.nullable(Adapters.obj(TypenameVariantAdapter, true)).toJson(writer,
            customScalarAdapters, value.delegatedBooker)
  }
}
