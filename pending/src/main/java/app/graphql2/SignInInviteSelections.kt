package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.DeskFields
import app.schema.BuiltinTypes
import app.schema.DeskType
import app.schema.Entry
import app.util2.singletonList2
import builders.CollectionFormatter
import collections.EmptyList
import collections.ListUtils
import graphql.Argument
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.RootField
import graphql.Selection

/**
 * Selections for signInInvite.
 */
object SignInInviteSelections {
    @JvmField
    val deskSelections: List<Selection>

    @JvmField
    val signInInviteResultSelections: List<Selection>

    @JvmField
    val signInInviteFields: List<Selection>

    init {
        val none = EmptyList
        val deskTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val deskTypename = RootField("__typename", deskTypenameType, null, none, none, none)
        val deskPossibleTypes = singletonList2("Desk")
        val deskFields = DeskFields.assignedEmployeeFields
        // This is built first because the desk field below nests it.
        deskSelections = ListUtils.toList(arrayOf<Selection>(
                deskTypename,
                InlineFragment("Desk", deskPossibleTypes, none, deskFields)))
        val entryTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val entryTypename = RootField("__typename", entryTypenameType, null, none, none, none)
        val idScalarType = BuiltinTypes.idScalar
        val idType = TypeAdapters.nonNull(idScalarType)
        val idField = RootField("id", idType, null, none, none, none)
        val dateTimeType = BuiltinTypes.dateTime
        val signedInAtType = TypeAdapters.nonNull(dateTimeType)
        val signedInAtField = RootField("signedInAt", signedInAtType, null, none, none, none)
        val flowNameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val flowNameField = RootField("flowName", flowNameType, null, none, none, none)
        val deskType = DeskType.type
        // Entry fields are selected directly next to __typename, without an Entry fragment; only
        // desk goes through a fragment. desk is nullable because DeskType.type is not wrapped in
        // nonNull.
        signInInviteResultSelections = ListUtils.toList(arrayOf(entryTypename, idField, signedInAtField, flowNameField,
                RootField("desk", deskType, null, none, none, deskSelections),
        ))
        val entryType = Entry.type
        // The mutation returns a non-null list of non-null entries.
        val resultType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(entryType))
        // There are three arguments in alphabetical order, each bound to a variable of the same
        // name.
        val argumentArray = arrayOf(Argument("inviteId", ArgumentVariable("inviteId")), Argument("reservationId", ArgumentVariable("reservationId")), Argument("signInMethod", ArgumentVariable("signInMethod")))
        val arguments = ListUtils.toList(argumentArray)
        signInInviteFields = singletonList2(RootField("signInInvite", resultType, null, none, arguments, signInInviteResultSelections))
    }
}
