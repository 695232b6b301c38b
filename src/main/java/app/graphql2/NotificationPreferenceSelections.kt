/*
 * Builds, once on first access, the selection tree for the createNotificationPreference mutation.
 * The root field binds five arguments to operation variables of the same names. It selects
 * __typename plus a NotificationPreference fragment whose fields come from
 * NotificationSettingFields.columns. The fragment list is assigned before the root field reads it.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.NotificationSettingFields
import app.schema.BuiltinTypes
import app.schema.NotificationPreference
import app.util2.singletonList2
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for createNotificationPreference.
 */
object NotificationPreferenceSelections {
    /**
     * __typename comes first, then the fragment. NotificationPreference is the fragment's only
     * possible type, so its fields apply only when the returned typename matches.
     */
    @JvmField
    val notificationPreferenceSelections: List<CompiledSelection>

    @JvmField
    val createNotificationPreferenceFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = CompiledField.Builder("__typename", typenameType).condition(none).arguments(none).selections(none).build()
        val possibleTypes = singletonList2("NotificationPreference")
        val preferenceFields = NotificationSettingFields.columns
        notificationPreferenceSelections = ListUtils.toList(arrayOf<CompiledSelection>(
                typename,
                CompiledFragment.Builder("NotificationPreference", possibleTypes).condition(none).selections(preferenceFields).build()
        ))
        val preferenceType = NotificationPreference.type
        // Only the root result type is wrapped by TypeAdapters.nonNull; the fragment fields carry
        // their own types from NotificationSettingFields.
        val resultType = TypeAdapters.nonNull(preferenceType)
        // The arguments are listed in alphabetical order: notificationPlatformKey,
        // notificationType, preferenceValue, relationId, relationType. Each reads a variable of
        // the same name, so the operation must declare all five.
        val createNotificationPreferenceArguments = arrayOf(CompiledArgument.Builder("notificationPlatformKey", CompiledVariable("notificationPlatformKey")).build(),
                CompiledArgument.Builder("notificationType", CompiledVariable("notificationType")).build(),
                CompiledArgument.Builder("preferenceValue", CompiledVariable("preferenceValue")).build(),
                CompiledArgument.Builder("relationId", CompiledVariable("relationId")).build(),
                CompiledArgument.Builder("relationType", CompiledVariable("relationType")).build())
        val arguments = ListUtils.toList(createNotificationPreferenceArguments)
        createNotificationPreferenceFields = singletonList2(CompiledField.Builder("createNotificationPreference", resultType).condition(none).arguments(arguments).selections(notificationPreferenceSelections).build())
    }
}
