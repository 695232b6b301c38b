package app.graphql.fragment

import U5.k6_2

object DeliveryAreaMapFeatureFragmentAdapter {
    /**
     * With a single name, only index 0 is read, and any other result ends the loop.
     */
    val RESPONSE_NAMES: List<String> = k6_2.c("deliveryArea")


    /**
     * If the field is absent, this returns a fragment with deliveryArea = null and no error.
     */
    fun readDeliveryAreaMapFeatureFragment(
        reader: H.d,
        _customScalarAdapters: D.A_2
    ): DeliveryAreaMapFeatureFragment {
        var deliveryArea: DeliveryArea2? = null
        loop@ while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> deliveryArea =
                    D.c_2.b(D.c_2.c(DeliveryAreaAdapter2, true)).a(reader, _customScalarAdapters) as DeliveryArea2?
                else -> break@loop
            }
        }

        return DeliveryAreaMapFeatureFragment(
            deliveryArea = deliveryArea
        )
    }
}
