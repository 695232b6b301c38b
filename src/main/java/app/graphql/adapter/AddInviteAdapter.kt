/*
 * Maps a response object with one addInvite field to AddInviteData and back, with
 * TypenameWrapperAdapter handling the nested value in both directions.
 */
package app.graphql.adapter

import app.graphql.AddInvite
import app.graphql.AddInviteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AddInviteAdapter : Adapter<AddInviteData> {
  val FIELD_NAMES = listOf("addInvite")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddInviteData {
    var addInvite: AddInvite? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object before TypenameWrapperAdapter reads it.
        0 -> addInvite = TypenameWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If addInvite never appeared, the !! throws a NullPointerException, so a response lacking
    // this field fails to parse instead of yielding partial data.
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
    TypenameWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.addInvite)
  }
}
