/*
 * Wraps the me payload: one required field, me, whose nested object is handled inside obj(false)
 * by EmployeeRefAdapter, imported under the alias MeInnerAdapter.
 */
package app.graphql.adapter

import app.graphql.adapter.EmployeeRefAdapter as MeInnerAdapter
import app.graphql.Me
import app.graphql.MeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MeAdapter : Adapter<MeData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeData {
    var me: Me? = null

    // The loop runs while the next name is me and ends with the object.
    while (reader.selectName(FIELD_NAMES) == 0) {
      me = MeInnerAdapter.obj(false).fromJson(reader, customScalarAdapters)
    }
    // !! throws NullPointerException if the me key never appeared.
    return MeData(me = me!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MeData,
  ) {
    writer.name("me")
    MeInnerAdapter.obj(false).toJson(writer, customScalarAdapters, value.me)
  }

  val FIELD_NAMES: List<String> = listOf("me")
}
