package app.graphql.fragment

import U5.k6_2

object DeliveryAreaAdapter2 : D.a_2 {
    val RESPONSE_NAMES: List<String> = k6_2.c("__typename")

    override fun a(reader: H.d, _customScalarAdapters: D.A_2): Any {
        var typename: String? = null
        loop@ while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> typename = D.c_2.a.a(reader, _customScalarAdapters) as String
                else -> break@loop
            }
        }

        // Rewinding lets DeliveryAreaAdapter read the same object from its start after __typename
        // has been consumed.
        reader.rewind()
        val deliveryAreaFragment = DeliveryAreaAdapter.read(reader, _customScalarAdapters)
        // typename!! throws if __typename never appeared in the response.
        return DeliveryArea2(
            typename = typename!!,

            deliveryAreaFragment = deliveryAreaFragment
        )
    }

    /**
     * Writes __typename first, then the fragment's own fields into the same object.
     */
    override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: Any) {
        val value = value as DeliveryArea2
        writer.y("__typename")
        D.c_2.a.b(writer, customScalarAdapters, value.typename)
        DeliveryAreaAdapter.fieldNames
        DeliveryAreaAdapter.write(writer, customScalarAdapters, value.deliveryAreaFragment)
    }
}
