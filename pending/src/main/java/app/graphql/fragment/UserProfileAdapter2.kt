package app.graphql.fragment

object UserProfileAdapter2 : D.a_2 {
    /**
     * The branch numbers in a() follow this order, so reorder both together.
     */
    val RESPONSE_NAMES: List<String> = di.v_2.i(arrayOf("avatarUrl", "email", "fullName", "phoneNumber"))

    /**
     * All four fields are nullable, so a response missing any of them still yields a Visitor2 with
     * nulls in those places.
     */
    override fun a(reader: H.d, customScalarAdapters: D.A_2): Any {
        var avatarUrl: String? = null
        var email: String? = null
        var fullName: String? = null
        var phoneNumber: String? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> avatarUrl = D.c_2.i.a(reader, customScalarAdapters) as String?
                1 -> email = D.c_2.i.a(reader, customScalarAdapters) as String?
                2 -> fullName = D.c_2.i.a(reader, customScalarAdapters) as String?
                3 -> phoneNumber = D.c_2.i.a(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return Visitor2(avatarUrl = avatarUrl, email = email, fullName = fullName, phoneNumber = phoneNumber)
    }

    /**
     * Writes the four fields in the order of RESPONSE_NAMES, each through the same adapter used to
     * read it.
     */
    override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: Any) {
        val value1 = value as Visitor2
        writer.y("avatarUrl")
        val adapter = D.c_2.i
        adapter.b(writer, customScalarAdapters, value1.avatarUrl)
        writer.y("email")
        adapter.b(writer, customScalarAdapters, value1.email)
        writer.y("fullName")
        adapter.b(writer, customScalarAdapters, value1.fullName)
        writer.y("phoneNumber")
        adapter.b(writer, customScalarAdapters, value1.phoneNumber)
    }
}
