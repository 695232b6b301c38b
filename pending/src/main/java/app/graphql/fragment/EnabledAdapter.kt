package app.graphql.fragment

object EnabledAdapter : D.a_2<AgreementPage> {
    val FIELD_NAMES = listOf("enabled")

    override fun a(
        reader: H.d, customScalarAdapters: D.A_2
    ): AgreementPage {
        var enabled: Boolean? = null

        while (true) {
            when (reader.U(FIELD_NAMES)) {
                0 -> {
                    enabled = D.c_2.f.a(reader, customScalarAdapters)
                }

                else -> {
                    // A missing enabled field throws NullPointerException instead of defaulting to
                    // false.
                    return AgreementPage(enabled!!)
                }
            }
        }
    }

    override fun b(
        writer: H.e_2,
        customScalarAdapters: D.A_2,
        value: AgreementPage
    ) {
        // Only the single key that is read back is written.
        writer.y("enabled")
        D.c_2.f.b(writer, customScalarAdapters, value.enabled)
    }
}
