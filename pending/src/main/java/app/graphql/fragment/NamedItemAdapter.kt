package app.graphql.fragment

object NamedItemAdapter : D.a_2<Invitee> {
    val FIELD_NAMES: List<String> = listOf("id", "name")

    override fun a(
        reader: H.d,
        customScalarAdapters: D.A_2
    ): Invitee {
        var id: Int? = null
        var name: String? = null

        // Both id and name are required; a missing one throws NullPointerException once the object
        // ends.
        while (true) {
            when (reader.U(FIELD_NAMES)) {
                0 -> id = D.c_2.b.a(reader, customScalarAdapters)
                1 -> name = D.c_2.a.a(reader, customScalarAdapters)
                else -> return Invitee(id!!, name!!)
            }
        }
    }

    override fun b(
        writer: H.e_2,
        customScalarAdapters: D.A_2,
        value: Invitee
    ) {
        // Keys are written in FIELD_NAMES order.
        writer.y("id")
        D.c_2.b.b(writer, customScalarAdapters, value.id)

        writer.y("name")
        D.c_2.a.b(writer, customScalarAdapters, value.name)
    }
}
