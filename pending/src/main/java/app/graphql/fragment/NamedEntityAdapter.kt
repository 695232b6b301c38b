package app.graphql.fragment

object NamedEntityAdapter : D.a_2<Inviter> {
    val FIELD_NAMES: List<String> = listOf("id", "name")

    override fun a(
        reader: H.d, customScalarAdapters: D.A_2
    ): Inviter {
        var id: Int? = null
        var name: String? = null

        // A missing id or name throws NullPointerException when the object ends; neither is
        // optional.
        while (true) {
            when (reader.U(FIELD_NAMES)) {
                0 -> id = D.c_2.b.a(reader, customScalarAdapters)
                1 -> name = D.c_2.a.a(reader, customScalarAdapters)
                else -> return Inviter(id!!, name!!)
            }
        }

    }

    override fun b(
        writer: H.e_2,
        customScalarAdapters: D.A_2,
        value: Inviter
    ) {
        // Keys are written in FIELD_NAMES order, id then name.
        writer.y("id")
        D.c_2.b.b(writer, customScalarAdapters, value.id)

        writer.y("name")
        D.c_2.a.b(writer, customScalarAdapters, value.name)
    }
}
