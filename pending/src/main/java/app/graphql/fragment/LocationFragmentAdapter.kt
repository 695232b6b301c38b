package app.graphql.fragment

object LocationFragmentAdapter {
    /**
     * Each name's position is its branch number in readLocationFragment. When adding a field, keep
     * the list and the branches in step.
     */
    val RESPONSE_NAMES: List<String> = di.v_2.i(
        arrayOf(
            "id",
            "address",
            "addressLineOne",
            "addressLineTwo",
            "latitude",
            "longitude",
            "logoUrl",
            "companyName",
            "name",
            "role",
            "timezone"
        )
    )


    /**
     * Any field left out of the response stays null. A missing id, name or timezone throws
     * NullPointerException only after the loop.
     */
    fun readLocationFragment(
        reader: H.d,
        _customScalarAdapters: D.A_2
    ): LocationFragment {
        var id: String? = null
        var address: String? = null
        var addressLineOne: String? = null
        var addressLineTwo: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var logoUrl: String? = null
        var companyName: String? = null
        var name: String? = null
        var role: Role? = null
        var timezone: String? = null

        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                // id, name and timezone are cast to non-null String. The other fields are cast to
                // String? or Double?.
                0 -> id = D.c_2.a.a(reader, _customScalarAdapters) as String
                1 -> address = D.c_2.i.a(reader, _customScalarAdapters) as String?
                2 -> addressLineOne = D.c_2.i.a(reader, _customScalarAdapters) as String?
                3 -> addressLineTwo = D.c_2.i.a(reader, _customScalarAdapters) as String?
                4 -> latitude = D.c_2.j.a(reader, _customScalarAdapters) as Double?
                5 -> longitude = D.c_2.j.a(reader, _customScalarAdapters) as Double?
                6 -> logoUrl = D.c_2.i.a(reader, _customScalarAdapters) as String?
                7 -> companyName = D.c_2.i.a(reader, _customScalarAdapters) as String?
                8 -> name = D.c_2.a.a(reader, _customScalarAdapters) as String
                // role is an object read through NameAdapter, whose a() builds a Role.
                9 -> role =
                    D.c_2.b(D.c_2.c(NameAdapter, false)).a(reader, _customScalarAdapters) as Role?
                10 -> timezone = D.c_2.a.a(reader, _customScalarAdapters) as String
                else -> break
            }
        }

        // The non-null assertions run only after the whole object is read, so a missing required
        // field fails here rather than inside the loop.
        return LocationFragment(
            id = id!!,
            address = address,
            addressLineOne = addressLineOne,
            addressLineTwo = addressLineTwo,
            latitude = latitude,
            longitude = longitude,
            logoUrl = logoUrl,
            companyName = companyName,
            name = name!!,
            role = role,
            timezone = timezone!!
        )
    }
}
