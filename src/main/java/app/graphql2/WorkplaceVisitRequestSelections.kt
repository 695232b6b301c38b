/*
 * Describes the createWorkplaceVisitRequest mutation response as Apollo compiled selections built
 * once in init. The result selects alreadyScheduledEmployeeIds, a leaf list of IDs, and
 * createdWorkplaceVisitRequests. The elements of createdWorkplaceVisitRequests are read as
 * __typename beside a WorkplaceVisitRequest fragment with InvitationFields.allColumns. The request
 * selections are assigned first because the result selections nest them. The root field, which
 * binds date, employeeIds and locationId, reads the result selections last.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.InvitationFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceVisitRequest
import app.schema.WorkplaceVisitRequestCreateResponse
import app.util2.singletonList2
import app.format.CollectionFormatter
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for createWorkplaceVisitRequest.
 */
object WorkplaceVisitRequestSelections {
    /**
     * Per-request selections; the fragment's only possible type is WorkplaceVisitRequest.
     */
    @JvmField
    val workplaceVisitRequestSelections: List<CompiledSelection>

    /**
     * Two fields, in the order alreadyScheduledEmployeeIds, createdWorkplaceVisitRequests; only
     * the second has subselections.
     */
    @JvmField
    val createWorkplaceVisitRequestResultSelections: List<CompiledSelection>

    @JvmField
    val createWorkplaceVisitRequestFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = CompiledField.Builder("__typename", typenameType).condition(none).arguments(none).selections(none).build()
        val possibleTypes = singletonList2("WorkplaceVisitRequest")
        val requestFields = InvitationFields.allColumns
        workplaceVisitRequestSelections = ListUtils.toList(arrayOf<CompiledSelection>(
                typename,
                CompiledFragment.Builder("WorkplaceVisitRequest", possibleTypes).condition(none).selections(requestFields).build()))
        val idType = BuiltinTypes.idScalar
        val nonNullIdType = TypeAdapters.nonNull(idType)
        // alreadyScheduledEmployeeIds is a CompiledListType whose elements are nonNull IDs, while
        // the list itself is left unwrapped. By contrast, createdWorkplaceVisitRequests uses
        // CollectionFormatter.nonNullList.
        val idListType = CompiledListType(nonNullIdType)
        val requestType = WorkplaceVisitRequest.type
        val requestListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(requestType))
        createWorkplaceVisitRequestResultSelections = ListUtils.toList(arrayOf(
                CompiledField.Builder("alreadyScheduledEmployeeIds", idListType).condition(none).arguments(none).selections(none).build(),
                CompiledField.Builder("createdWorkplaceVisitRequests", requestListType).condition(none).arguments(none).selections(workplaceVisitRequestSelections).build()))
        val responseType = WorkplaceVisitRequestCreateResponse.type
        val resultType = TypeAdapters.nonNull(responseType)
        // CompiledArgument and variable names differ in case: employeeIds reads $employeeIDs and
        // locationId reads $locationID. The operation must declare the upper-case forms.
        val argumentArray = arrayOf(CompiledArgument.Builder("date", CompiledVariable("date")).build(), CompiledArgument.Builder("employeeIds", CompiledVariable("employeeIDs")).build(), CompiledArgument.Builder("locationId", CompiledVariable("locationID")).build())
        val arguments = ListUtils.toList(argumentArray)
        createWorkplaceVisitRequestFields = singletonList2(CompiledField.Builder("createWorkplaceVisitRequest", resultType).condition(none).arguments(arguments).selections(createWorkplaceVisitRequestResultSelections).build())
    }
}
