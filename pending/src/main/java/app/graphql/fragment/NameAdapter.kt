package app.graphql.fragment

import U5.k6_2
import app.adapter.EnumAdapter
import app.schema.LocalizedName

/**
 * Reads and writes Role objects, whose only field is the localized name.
 */
object NameAdapter : D.a_2 {
    val RESPONSE_NAMES: List<String> = k6_2.c("name")


    /**
     * Any result other than 0 ends the loop, and a missing name gives Role(name = null).
     */
    override fun a(reader: H.d, _customScalarAdapters: D.A_2): Any {
        var name: LocalizedName? = null
        loop@ while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> name =
                    D.c_2.b(EnumAdapter.localizedNameAdapter).a(
                        reader,
                        _customScalarAdapters
                    ) as LocalizedName?
                else -> break@loop
            }
        }

        return Role(
            name = name
        )
    }

    /**
     * value must be a Role, or the cast throws ClassCastException.
     */
    override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: Any) {
        val value = value as Role
        writer.y("name")
        D.c_2.b(EnumAdapter.localizedNameAdapter).b(writer, customScalarAdapters, value.name)
    }
}
