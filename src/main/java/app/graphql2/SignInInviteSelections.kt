/*
 * Builds, once on first access, the selection tree for the signInInvite mutation, which returns a
 * list of Entry objects. Each entry selects __typename, id, signedInAt, flowName and a desk. The
 * desk selects __typename plus a Desk fragment with DeskFields.assignedEmployeeFields.
 * deskSelections is assigned before signInInviteResultSelections nests it, and
 * signInInviteResultSelections is assigned before the root field.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.DeskFields
import app.schema.BuiltinTypes
import app.schema.DeskType
import app.schema.Entry
import app.util2.singletonList2
import app.format.CollectionFormatter
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for signInInvite.
 */
object SignInInviteSelections {
    /**
     * The Desk fragment lists Desk as its only possible type, so its fields apply only when the
     * desk's __typename is Desk.
     */
    @JvmField
    val deskSelections: List<CompiledSelection>

    /**
     * Five entries, in the order __typename, id, signedInAt, flowName, desk. Unlike the scalar
     * fields, desk's type DeskType.type is not passed through TypeAdapters.nonNull.
     */
    @JvmField
    val signInInviteResultSelections: List<CompiledSelection>

    @JvmField
    val signInInviteFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val deskTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val deskTypename = CompiledField.Builder("__typename", deskTypenameType).condition(none).arguments(none).selections(none).build()
        val deskPossibleTypes = singletonList2("Desk")
        val deskFields = DeskFields.assignedEmployeeFields
        deskSelections = ListUtils.toList(arrayOf<CompiledSelection>(
                deskTypename,
                CompiledFragment.Builder("Desk", deskPossibleTypes).condition(none).selections(deskFields).build()))
        val entryTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val entryTypename = CompiledField.Builder("__typename", entryTypenameType).condition(none).arguments(none).selections(none).build()
        val idScalarType = BuiltinTypes.idScalar
        val idType = TypeAdapters.nonNull(idScalarType)
        val idField = CompiledField.Builder("id", idType).condition(none).arguments(none).selections(none).build()
        val dateTimeType = BuiltinTypes.dateTime
        val signedInAtType = TypeAdapters.nonNull(dateTimeType)
        val signedInAtField = CompiledField.Builder("signedInAt", signedInAtType).condition(none).arguments(none).selections(none).build()
        val flowNameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val flowNameField = CompiledField.Builder("flowName", flowNameType).condition(none).arguments(none).selections(none).build()
        val deskType = DeskType.type
        signInInviteResultSelections = ListUtils.toList(arrayOf(entryTypename, idField, signedInAtField, flowNameField,
                CompiledField.Builder("desk", deskType).condition(none).arguments(none).selections(deskSelections).build(),
        ))
        val entryType = Entry.type
        // The result is a CollectionFormatter.nonNullList over nonNull Entry, so
        // signInInviteResultSelections applies to each element of the returned list.
        val resultType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(entryType))
        // The arguments inviteId, reservationId and signInMethod each read a variable of the same
        // name, so the operation must declare all three.
        val argumentArray = arrayOf(CompiledArgument.Builder("inviteId", CompiledVariable("inviteId")).build(), CompiledArgument.Builder("reservationId", CompiledVariable("reservationId")).build(), CompiledArgument.Builder("signInMethod", CompiledVariable("signInMethod")).build())
        val arguments = ListUtils.toList(argumentArray)
        signInInviteFields = singletonList2(CompiledField.Builder("signInInvite", resultType).condition(none).arguments(arguments).selections(signInInviteResultSelections).build())
    }
}
