package app.graphql.fragment

object ContactAdapter : D.a_2<Employee3> {
    val FIELD_NAMES = listOf("id", "email", "name")

    override fun a(
        reader: H.d, customScalarAdapters: D.A_2
    ): Employee3 {
        // id and name are required; only email may be absent, and it stays null in Employee3.
        var id: Int? = null
        var email: String? = null
        var name: String? = null

        while (true) {
            when (reader.U(FIELD_NAMES)) {
                0 -> id = D.c_2.b.a(reader, customScalarAdapters)
                1 -> email = D.c_2.i.a(reader, customScalarAdapters)
                2 -> name = D.c_2.a.a(reader, customScalarAdapters)
                else -> return Employee3(id!!, email, name!!)
            }
        }

    }

    override fun b(
        writer: H.e_2,
        customScalarAdapters: D.A_2,
        value: Employee3
    ) {
        writer.y("id")
        D.c_2.b.b(writer, customScalarAdapters, value.id)
        // The email key is written even when email is null.
        writer.y("email")
        D.c_2.i.b(writer, customScalarAdapters, value.email)
        writer.y("name")
        D.c_2.a.b(writer, customScalarAdapters, value.name)
    }
}
