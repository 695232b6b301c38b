package app.graphql.fragment

object TypedResultAdapter : D.a_2<Room2> {
    val FIELD_NAMES = listOf("__typename")

    override fun a(reader: H.d, customScalarAdapters: D.A_2): Room2 {
        var typename: String? = null

        while (true) {
            when (reader.U(FIELD_NAMES)) {
                0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
                else -> {
                    // the fragment fields are read again from the start of the object
                    reader.rewind()
                    val fragment =
                        SpaceAdapter.fromJson(reader, customScalarAdapters)

                    // typename!! throws if __typename never appeared, even though the fragment
                    // fields were already read.
                    return Room2(typename!!, fragment)
                }
            }
        }
    }

    override fun b(
        writer: H.e_2, customScalarAdapters: D.A_2, value: Room2
    ) {
        writer.y("__typename")
        D.c_2.a.b(writer, customScalarAdapters, value.typename)

        // Writing needs no rewind: the fragment fields follow __typename in the same object.
        val adapter = SpaceAdapter;

        adapter.toJson(writer, customScalarAdapters, value.roomFragment)
    }
}
