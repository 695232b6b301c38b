/*
 * Describes one input field by type, identifier, title, required flag and optional default.
 */
package app.graphql

import app.schema.InputFieldType

data class InputField(
    val required: Boolean,
    val defaultValue: String?,
    val type: InputFieldType,
    val identifier: String,
    val title: String
) {
    // hashCode and toString follow the field order defaultValue, identifier, title, required, type
    override fun hashCode(): Int {
        // A null defaultValue seeds 0; equals still covers the same five properties, so equal
        // fields hash equally.
        var result = defaultValue?.hashCode() ?: 0
        result = result * 31 + identifier.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + required.hashCode()
        return result * 31 + type.hashCode()
    }

    override fun toString(): String {
        return "InputField(defaultValue=$defaultValue, identifier=$identifier, title=$title, required=$required, type=$type)"
    }
}
