/*
 * Maps the carriers payload, a single required list, to CarriersData and back. Each element goes
 * through TypenameAdapter2 wrapped with obj(true), the buffered object wrapper, inside list() for
 * the JSON array.
 */
package app.graphql.adapter

import app.graphql.Carrier as Carrier2
import app.graphql.CarriersData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CarriersAdapter : Adapter<CarriersData> {
  val FIELD_NAMES: List<String> = listOf("carriers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CarriersData {
    var carriers: List<Carrier2>? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> carriers = TypenameAdapter2.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing carriers key throws at !!. The parsed list is copied into a new ArrayList before
    // it reaches the constructor, and an empty JSON array gives an empty list.
    return CarriersData(
      ArrayList(carriers!!)
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CarriersData) {
    writer.name("carriers")
    TypenameAdapter2.obj(true).list().toJson(writer, customScalarAdapters,
        (value.carriers as List<Carrier2>))
  }
}
