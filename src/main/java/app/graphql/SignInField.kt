/*
 * Describes one sign-in form field: an optional identifier and localized text, a kind, a name, a
 * position, a required flag, a flag for visitor respondents and a list of options, all compared,
 * hashed and printed together.
 */
package app.graphql

import app.schema.FieldKind

/**
 * options is typed ArrayList<*>, so its element type is not checked here; equality compares the
 * two lists element by element, in order.
 */
class SignInField(val identifier: String?, val kind: FieldKind, val localized: String?, val name: String, val position: Int, val required: Boolean, val allowVisitorRespondents: Boolean, val options: ArrayList<*>) {
    override fun toString(): String {
        return "SignInField(identifier=$identifier, kind=$kind, localized=$localized, name=$name, position=$position, required=$required, allowVisitorRespondents=$allowVisitorRespondents, options=$options)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInField) return false
        if (identifier != other.identifier) return false
        if (kind != other.kind) return false
        if (localized != other.localized) return false
        if (name != other.name) return false
        if (position != other.position) return false
        if (required != other.required) return false
        if (allowVisitorRespondents != other.allowVisitorRespondents) return false
        if (options != other.options) return false
        return true
    }

    override fun hashCode(): Int {
        // A null identifier or null localized text adds 0 to the hash, which fits equals, where
        // two nulls count as equal.
        var result = identifier?.hashCode() ?: 0
        result = result * 31 + kind.hashCode()
        result = result * 31 + (localized?.hashCode() ?: 0)
        result = result * 31 + name.hashCode()
        // position adds its own value, because an Int's hash is the number itself.
        result = result * 31 + position.hashCode()
        result = result * 31 + required.hashCode()
        result = result * 31 + allowVisitorRespondents.hashCode()
        result = result * 31 + options.hashCode()
        return result
    }
}
