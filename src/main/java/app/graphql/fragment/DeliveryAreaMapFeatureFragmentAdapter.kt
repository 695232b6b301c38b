/*
 * Reads the deliveryArea field of a map feature object into a DeliveryAreaMapFeatureFragment,
 * leaving it null when the key is absent or JSON null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeliveryAreaMapFeatureFragmentAdapter {
    val RESPONSE_NAMES: List<String> = listOf("deliveryArea")


    fun readDeliveryAreaMapFeatureFragment(
        reader: JsonReader,
        _customScalarAdapters: CustomScalarAdapters
    ): DeliveryAreaMapFeatureFragment {
        var deliveryArea: DeliveryArea2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so DeliveryAreaAdapter2 can rewind over it,
                // and nullable turns a JSON null into null.
                0 -> deliveryArea =
                    DeliveryAreaAdapter2.obj(true).nullable().fromJson(reader, _customScalarAdapters) as DeliveryArea2?
                else -> break@loop
            }
        }

        return DeliveryAreaMapFeatureFragment(
            deliveryArea = deliveryArea
        )
    }
}
