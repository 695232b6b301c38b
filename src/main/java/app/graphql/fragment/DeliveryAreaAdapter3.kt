/*
 * Reads a DeliveryArea3 in two passes over the same JSON object. The first pass takes only
 * __typename. After a rewind, the second pass reads the whole object again through
 * DeliveryAreaAdapter for the nested fragment. Writing mirrors this: it emits __typename and then
 * lets DeliveryAreaAdapter add its own pairs into the same object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

 object DeliveryAreaAdapter3 : Adapter<DeliveryArea3>  {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryArea3 {
         var __typename: String? = null
         while (true) {
             when (reader.selectName(TYPENAME_FIELDS)) {
                 0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                 else -> break
             }
         }
         // The fragment reads the same object again from the start
         reader.rewind()
         // rewind needs a buffered reader, which DeliveryAdapter supplies by wrapping this adapter
         // in obj(true).
         val deliveryAreaFragment = DeliveryAreaAdapter.fromJson(reader, customScalarAdapters)
         // __typename!! throws NullPointerException when the object has no __typename key.
         return DeliveryArea3(
                 __typename = __typename!!,
                 deliveryAreaFragment = deliveryAreaFragment
         )
     }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryArea3) {
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
         DeliveryAreaAdapter.toJson(writer, customScalarAdapters, value.deliveryAreaFragment)
     }

     val TYPENAME_FIELDS: List<String> = listOf(
             "__typename"
     )
 }
