package app.graphql.fragment

object ErrorFragmentAdapter {
    /**
     * Indices 0, 1 and 2 map to code, domain and meta in the when below.
     */
    val RESPONSE_NAMES: List<String> = di.v_2.i(arrayOf("code", "domain", "meta"))


    /**
     * code and domain must appear, or the !! at the end throws; meta defaults to null.
     */
    fun readErrorFragment(
        reader: H.d,
        _customScalarAdapters: D.A_2
    ): ErrorFragment {
        var code: Int? = null
        var domain: String? = null
        var meta: List<MetaEntry>? = null

        loop@ while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> code = D.c_2.b.a(reader, _customScalarAdapters) as Int
                1 -> domain = D.c_2.a.a(reader, _customScalarAdapters) as String
                2 -> meta =
                    D.c_2.b(D.c_2.a(D.c_2.c(MetaEntryAdapter, false))).a(
                        reader,
                        _customScalarAdapters
                    ) as List<MetaEntry>?
                else -> break@loop
            }
        }

        return ErrorFragment(
            code = code!!,
            domain = domain!!,
            meta = meta
        )
    }

    /**
     * Writes the fields in the same order and through the same adapters as readErrorFragment.
     */
    fun writeErrorFragment(writer: H.e_2, customScalarAdapters: D.A_2, value: ErrorFragment) {
        writer.y("code")
        D.c_2.b.b(writer, customScalarAdapters, value.code)
        writer.y("domain")
        D.c_2.a.b(writer, customScalarAdapters, value.domain)
        writer.y("meta")
        D.c_2.b(D.c_2.a(D.c_2.c(MetaEntryAdapter, false))).b(writer, customScalarAdapters, value.meta)
    }
}
