package app.graphql.fragment

import app.date.DateAdapter
import java.util.Date

object CheckInAdapter : D.a_2<CheckIn> {
    val FIELD_NAMES: List<String> = listOf("checkInAt")

    override fun a(
        reader: H.d, customScalarAdapters: D.A_2
    ): CheckIn {
        // With no !! on this field, a missing checkInAt yields a CheckIn whose time is null.
        var checkInAt: Date? = null

        while (true) {
            when (reader.U(FIELD_NAMES)) {
                0 -> checkInAt = D.c_2.b(DateAdapter).a(reader, customScalarAdapters)
                else -> return CheckIn(checkInAt)
            }
        }
    }

    override fun b(
        writer: H.e_2,
        customScalarAdapters: D.A_2,
        value: CheckIn
    ) {
        // The key is written even when checkInAt is null.
        writer.y("checkInAt")

        D.c_2.b(DateAdapter).b(
            writer, customScalarAdapters,
            value.checkInAt
        )
    }

}
