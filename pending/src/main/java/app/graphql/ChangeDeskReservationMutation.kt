package app.graphql

import app.date.DateAdapter
import app.graphql.adapter.ChangeDeskReservationAdapter
import app.graphql2.ChangeDeskReservationSelections
import app.schema.MutationType
import java.util.Date

data class ChangeDeskReservationMutation(
    val reservationId: String,
    val inviteId: T5.y3_2<String?>,
    val deskId: String,
    val newDeskId: String,
    val startTime: T5.y3_2<Date?>,
    val endTime: T5.y3_2<Date?>,
) : D.P_2 {
    override fun name(): String {
        return "ChangeDeskReservation"
    }

    /**
     * The variable $deskId feeds the currentDeskId argument, so d() must write it under "deskId",
     * not "currentDeskId".
     */
    override fun b(): String {
        return "mutation ChangeDeskReservation(\$reservationId: ID!, \$inviteId: ID, \$deskId: ID!, \$newDeskId: ID!, \$startTime: DateTime, \$endTime: DateTime) { changeDeskReservation(currentDeskId: \$deskId, newDeskId: \$newDeskId, reservationId: \$reservationId, inviteId: \$inviteId, startTime: \$startTime, endTime: \$endTime) { id } }"
    }

    override fun id(): String {
        return "adf6096f0a9bd513299fa5587b3afecf3e4821cb5a41e131a31de14dd96f413b"
    }

    override fun a(): D.S_2 {
        return D.c_2.c(ChangeDeskReservationAdapter, false)
    }

    override fun c(): D.r_2 {
        return D.r_2(
            "data",
            MutationType.type,
            null,
            emptyList(),
            emptyList(),
            ChangeDeskReservationSelections.changeDeskReservationFields
        )
    }

    /**
     * reservationId, deskId and newDeskId are ID! in the document and are always written. inviteId
     * is written only when it is a D.X_2.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("reservationId")
        D.c_2.a.b(writer, customScalarAdapters, reservationId)
        if (inviteId is D.X_2<*>) {
            writer.y("inviteId")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, inviteId)
        }
        writer.y("deskId")
        D.c_2.a.b(writer, customScalarAdapters, deskId)
        writer.y("newDeskId")
        D.c_2.a.b(writer, customScalarAdapters, newDeskId)
        // startTime and endTime go through DateAdapter as DateTime values. Each is omitted
        // entirely unless it is a D.X_2.
        if (startTime is D.X_2<*>) {
            writer.y("startTime")
            D.c_2.d(D.c_2.b(DateAdapter)).d(writer, customScalarAdapters, startTime)
        }
        if (endTime is D.X_2<*>) {
            writer.y("endTime")
            D.c_2.d(D.c_2.b(DateAdapter)).d(writer, customScalarAdapters, endTime)
        }
    }
}
