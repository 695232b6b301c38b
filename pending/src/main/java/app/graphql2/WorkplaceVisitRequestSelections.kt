package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.InvitationFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceVisitRequest
import app.schema.WorkplaceVisitRequestCreateResponse
import app.util2.singletonList2
import builders.CollectionFormatter
import collections.EmptyList
import collections.ListUtils
import graphql.Argument
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.ListType
import graphql.RootField
import graphql.Selection

/**
 * Selections for createWorkplaceVisitRequest.
 */
object WorkplaceVisitRequestSelections {
    @JvmField
    val workplaceVisitRequestSelections: List<Selection>

    @JvmField
    val createWorkplaceVisitRequestResultSelections: List<Selection>

    @JvmField
    val createWorkplaceVisitRequestFields: List<Selection>

    init {
        val none = EmptyList
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = RootField("__typename", typenameType, null, none, none, none)
        val possibleTypes = singletonList2("WorkplaceVisitRequest")
        val requestFields = InvitationFields.allColumns
        workplaceVisitRequestSelections = ListUtils.toList(arrayOf<Selection>(
                typename,
                InlineFragment("WorkplaceVisitRequest", possibleTypes, none, requestFields)))
        val idType = BuiltinTypes.idScalar
        val nonNullIdType = TypeAdapters.nonNull(idType)
        // alreadyScheduledEmployeeIds is a nullable list of non-null IDs, whereas
        // createdWorkplaceVisitRequests is a non-null list. Only the first can come back as null.
        val idListType = ListType(nonNullIdType)
        val requestType = WorkplaceVisitRequest.type
        val requestListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(requestType))
        // alreadyScheduledEmployeeIds is a leaf, so it takes an empty sub-selection.
        createWorkplaceVisitRequestResultSelections = ListUtils.toList(arrayOf(
                RootField("alreadyScheduledEmployeeIds", idListType, null, none, none, none),
                RootField("createdWorkplaceVisitRequests", requestListType, null, none, none, workplaceVisitRequestSelections)))
        val responseType = WorkplaceVisitRequestCreateResponse.type
        val resultType = TypeAdapters.nonNull(responseType)
        // Argument and variable names differ in case: employeeIds reads $employeeIDs and
        // locationId reads $locationID. The operation must declare the upper-case forms.
        val argumentArray = arrayOf(Argument("date", ArgumentVariable("date")), Argument("employeeIds", ArgumentVariable("employeeIDs")), Argument("locationId", ArgumentVariable("locationID")))
        val arguments = ListUtils.toList(argumentArray)
        createWorkplaceVisitRequestFields = singletonList2(RootField("createWorkplaceVisitRequest", resultType, null, none, arguments, createWorkplaceVisitRequestResultSelections))
    }
}
