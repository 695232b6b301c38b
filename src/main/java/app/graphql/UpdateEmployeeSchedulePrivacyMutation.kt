/*
 * Sets the schedule-hiding preference, with no employee id in the request, and reads back the
 * stored flag. The single Boolean is written under hideFromSchedule.
 * UpdateSchedulePreferenceAdapter parses the reply.
 */
package app.graphql

import app.graphql.adapter.UpdateSchedulePreferenceAdapter
import app.graphql2.UpdateEmployeeSchedulePreferenceMutation
import app.schema.MutationType as SchemaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdateEmployeeSchedulePrivacyMutation(
    val hideFromSchedule: Boolean,
) : Mutation<UpdateEmployeeSchedulePreferenceData> {
    /**
     * The variable hideFromSchedule is passed to the argument named value, and the selection
     * hideFromEmployeeSchedule returns the flag as the server now holds it, which can be compared
     * with the value sent.
     */
    override fun document(): String =
        "mutation UpdateEmployeeSchedulePrivacy(\$hideFromSchedule: Boolean!) { updateEmployeeSchedulePreference(value: \$hideFromSchedule) { hideFromEmployeeSchedule } }"

    override fun name(): String = "UpdateEmployeeSchedulePrivacy"

    override fun id(): String =
            "cc4d0613f6fc585d8deb5c653ae610ad85190d1cd935bf63381304424f9d00cf"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SchemaMutation.type).selections(UpdateEmployeeSchedulePreferenceMutation.operations).build()

    override fun adapter(): Adapter<UpdateEmployeeSchedulePreferenceData> =
        UpdateSchedulePreferenceAdapter.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("hideFromSchedule")
        // BooleanAdapter writes a JSON true or false; because the document declares Boolean!, the
        // variable is always present in the request.
        BooleanAdapter.toJson(writer, customScalarAdapters, hideFromSchedule)
    }
}
