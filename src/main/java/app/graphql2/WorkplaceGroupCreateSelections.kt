/*
 * Builds, once on first access, the selection tree for the createWorkplaceGroup mutation. The root
 * field binds members and name to operation variables of the same names. It selects __typename
 * plus a WorkplaceGroup fragment with GroupPermissionFields.fields. The fragment list is assigned
 * before the root field reads it.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.GroupPermissionFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup2
import app.util2.singletonList2
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for createWorkplaceGroup.
 */
object WorkplaceGroupCreateSelections {
    /**
     * __typename first, then the fragment, which applies only when the typename is WorkplaceGroup.
     */
    @JvmField
    val workplaceGroupSelections: List<CompiledSelection>

    @JvmField
    val createWorkplaceGroupFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = CompiledField.Builder("__typename", typenameType).condition(none).arguments(none).selections(none).build()
        val possibleTypes = singletonList2("WorkplaceGroup")
        val groupFields = GroupPermissionFields.fields
        workplaceGroupSelections = ListUtils.toList(arrayOf<CompiledSelection>(
                typename,
                CompiledFragment.Builder("WorkplaceGroup", possibleTypes).condition(none).selections(groupFields).build()))
        val groupType = WorkplaceGroup2.type
        // The root result is WorkplaceGroup2.type passed through TypeAdapters.nonNull.
        val resultType = TypeAdapters.nonNull(groupType)
        // Arguments come in the order members, name, so the operation must declare $members and
        // $name.
        val argumentArray = arrayOf(CompiledArgument.Builder("members", CompiledVariable("members")).build(), CompiledArgument.Builder("name", CompiledVariable("name")).build())
        val arguments = ListUtils.toList(argumentArray)
        createWorkplaceGroupFields = singletonList2(CompiledField.Builder("createWorkplaceGroup", resultType).condition(none).arguments(arguments).selections(workplaceGroupSelections).build())
    }
}
