package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AddInvite
import app.graphql.AddInviteData

object AddInviteAdapter : Adapter<AddInviteData> {
  val FIELD_NAMES = listOf("addInvite")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddInviteData {
    var addInvite: AddInvite? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        // The addInvite object is parsed by IdleState with the true flag, and toJson passes the
        // same flag.
        0 -> addInvite = Adapters.obj(IdleState, true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // addInvite is required; !! throws when the response lacks it.
    return AddInviteData(
      addInvite = addInvite!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddInviteData,
  ) {
    writer.name("addInvite")
    Adapters.obj(IdleState,
            true).toJson(writer, customScalarAdapters, value.addInvite)
  }
}
