package app.graphql

import app.graphql.adapter.UpdateSchedulePreferenceAdapter
import app.graphql2.UpdateEmployeeSchedulePreferenceMutation
import app.schema.Mutation as SchemaMutation

data class UpdateEmployeeSchedulePrivacyMutation(
    val hideFromSchedule: Boolean,
) : D.P_2 {
    /**
     * Client names differ from the server's. `$hideFromSchedule` is passed as the `value` argument
     * of updateEmployeeSchedulePreference, and the result comes back as
     * `hideFromEmployeeSchedule`.
     */
    override fun b(): String =
        "mutation UpdateEmployeeSchedulePrivacy(\$hideFromSchedule: Boolean!) { updateEmployeeSchedulePreference(value: \$hideFromSchedule) { hideFromEmployeeSchedule } }"

    override fun name(): String = "UpdateEmployeeSchedulePrivacy"

    override fun id(): String =
            "cc4d0613f6fc585d8deb5c653ae610ad85190d1cd935bf63381304424f9d00cf"

    override fun c(): D.r_2 =
        D.r_2(
            "data",
            SchemaMutation.type,
            null,
            emptyList(),
            emptyList(),
            UpdateEmployeeSchedulePreferenceMutation.operations
        )

    override fun a(): D.S_2 =
        D.c_2.c(UpdateSchedulePreferenceAdapter, false)

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("hideFromSchedule")
        // Written unconditionally, so false is sent as a real value rather than left absent.
        D.c_2.f.b(writer, customScalarAdapters, hideFromSchedule)
    }
}
