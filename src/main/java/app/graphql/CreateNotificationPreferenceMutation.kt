/*
 * Describes a GraphQL mutation that creates a notification preference from five non-null arguments
 * and returns it through NotificationPreferenceFragment. The Apollo runtime sends the document,
 * writes the five values through serializeVariables, and decodes the reply into
 * CreateNotificationPreferenceData with the adapter. Equality, hashCode and toString are built
 * from the same five properties. As a result, two instances with equal arguments act as the same
 * operation in hashed collections.
 */
package app.graphql

import app.graphql.adapter.CreateNotificationPreferenceAdapter
import app.graphql2.NotificationPreferenceSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class CreateNotificationPreferenceMutation(
    val notificationPlatformKey: String,
    val notificationType: String,
    val relationId: String,
    val relationType: String,
    val preferenceValue: Boolean
) : Mutation<CreateNotificationPreferenceData> {
  /**
   * Returns a fixed identifier string that is the same for every instance, whatever the arguments.
   */
  override fun id(): String = "017a92aeaa3249de5c1025a4433c4a1f15680f4dcaba50e7650c0c5bb48d91c7"

  override fun name(): String = "CreateNotificationPreferenceMutation"

  // Operation document
  override fun document(): String = "mutation CreateNotificationPreferenceMutation(\$notificationPlatformKey: String!, \$notificationType: String!, \$relationId: ID!, \$relationType: String!, \$preferenceValue: Boolean!) { createNotificationPreference(notificationPlatformKey: \$notificationPlatformKey, notificationType: \$notificationType, relationId: \$relationId, relationType: \$relationType, preferenceValue: \$preferenceValue) { __typename ...NotificationPreferenceFragment } }  fragment NotificationPreferenceFragment on NotificationPreference { id icon name notificationPlatformKey notificationType preferenceValue relationId relationType }"

  // Root "data" field with its selections
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationType.type).selections(NotificationPreferenceSelections.createNotificationPreferenceFields).build()

  // Response adapter
  override fun adapter(): Adapter<CreateNotificationPreferenceData> = CreateNotificationPreferenceAdapter.obj(false)

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Each name written here must match a $variable declared in the document, and the writer must
    // already be inside a JSON object. relationId is declared ID! but is written as a plain JSON
    // string through StringAdapter.
    writer.name("notificationPlatformKey")
    StringAdapter.toJson(writer, customScalarAdapters, notificationPlatformKey)
    writer.name("notificationType")
    StringAdapter.toJson(writer, customScalarAdapters, notificationType)
    writer.name("relationId")
    StringAdapter.toJson(writer, customScalarAdapters, relationId)
    writer.name("relationType")
    StringAdapter.toJson(writer, customScalarAdapters, relationType)
    writer.name("preferenceValue")
    BooleanAdapter.toJson(writer, customScalarAdapters, preferenceValue)
  }

  /**
   * Compares all five properties in turn and returns at the first mismatch. An object of any other
   * type is never equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateNotificationPreferenceMutation) return false

    if (notificationPlatformKey != other.notificationPlatformKey) return false
    if (notificationType != other.notificationType) return false
    if (relationId != other.relationId) return false
    if (relationType != other.relationType) return false
    if (preferenceValue != other.preferenceValue) return false

    return true
  }

  /**
   * Folds the five hashes with multiplier 31 and wraps silently on Int overflow. For the same
   * strings, true versus false in preferenceValue changes the result by 6, because the Boolean
   * hashes are 1231 and 1237.
   */
  override fun hashCode(): Int {
    var result = notificationPlatformKey.hashCode()
    result = 31 * result + notificationType.hashCode()
    result = 31 * result + relationId.hashCode()
    result = 31 * result + relationType.hashCode()
    result = 31 * result + preferenceValue.hashCode()
    return result
  }

  override fun toString(): String =
      "CreateNotificationPreferenceMutation(notificationPlatformKey=$notificationPlatformKey, notificationType=$notificationType, relationId=$relationId, relationType=$relationType, preferenceValue=$preferenceValue)"
}
