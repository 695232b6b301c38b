package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.NotificationSettingFields
import app.schema.BuiltinTypes
import app.schema.NotificationPreference
import app.util2.singletonList2
import collections.EmptyList
import collections.ListUtils
import graphql.Argument
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.RootField
import graphql.Selection

/**
 * Selections for createNotificationPreference.
 */
object NotificationPreferenceSelections {
    @JvmField
    val notificationPreferenceSelections: List<Selection>

    @JvmField
    val createNotificationPreferenceFields: List<Selection>

    /**
     * The __typename field and the NotificationPreference fragment are built first because
     * createNotificationPreference nests them as its only sub-selection.
     */
    init {
        val none = EmptyList
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = RootField("__typename", typenameType, null, none, none, none)
        val possibleTypes = singletonList2("NotificationPreference")
        val preferenceFields = NotificationSettingFields.columns
        notificationPreferenceSelections = ListUtils.toList(arrayOf<Selection>(
                typename,
                InlineFragment("NotificationPreference", possibleTypes, none, preferenceFields)
        ))
        val preferenceType = NotificationPreference.type
        val resultType = TypeAdapters.nonNull(preferenceType)
        // There are five arguments in alphabetical order, each bound to a variable of the same
        // name. Adding one here also requires a matching variable declaration in the operation.
        val createNotificationPreferenceArguments = arrayOf(Argument("notificationPlatformKey",
                ArgumentVariable("notificationPlatformKey")),
                Argument("notificationType", ArgumentVariable("notificationType")),
                Argument("preferenceValue", ArgumentVariable("preferenceValue")),
                Argument("relationId", ArgumentVariable("relationId")),
                Argument("relationType", ArgumentVariable("relationType")))
        val arguments = ListUtils.toList(createNotificationPreferenceArguments)
        createNotificationPreferenceFields = singletonList2(RootField("createNotificationPreference", resultType, null, none, arguments, notificationPreferenceSelections))
    }
}
