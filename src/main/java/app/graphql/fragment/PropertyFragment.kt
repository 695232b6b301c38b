/*
 * Holds a property's id, optional address and name as Fragment.Data, with equality, hashing and
 * printing over all three fields.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

class PropertyFragment(
val id: kotlin.String,
val address: kotlin.String?,
val name: kotlin.String,
) : Fragment.Data {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is PropertyFragment) return false
        if (this.id != other.id) return false
        if (this.address != other.address) return false
        if (this.name != other.name) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var __result = id.hashCode()
        // A null address adds 0. For example, with an id hash of 1, a null address and a name hash
        // of 2, the result is (31 * 1 + 0) * 31 + 2 = 963.
        __result = 31 * __result + (address?.hashCode() ?: 0)
        __result = 31 * __result + (name.hashCode())
        return __result
    }

    override fun toString(): kotlin.String {
        return "PropertyFragment(id=$id, address=$address, name=$name)"
    }
} // End of PropertyFragment class
