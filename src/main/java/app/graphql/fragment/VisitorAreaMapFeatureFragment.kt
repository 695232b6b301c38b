/*
 * Holds a map feature's id, floor id, optional name and enabled flag as Fragment.Data, with
 * equals, hashCode and toString over all four fields.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

class VisitorAreaMapFeatureFragment(
    val id: kotlin.String,
    val floorId: kotlin.String,
    val name: kotlin.String?,
    val enabled: kotlin.Boolean,
) : Fragment.Data {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is VisitorAreaMapFeatureFragment) return false
        if (this.id != other.id) return false
        if (this.floorId != other.floorId) return false
        if (this.name != other.name) return false
        if (this.enabled != other.enabled) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var __result = id.hashCode()
        __result = 31 * __result + (floorId.hashCode())
        // A null name adds 0 at this step.
        __result = 31 * __result + (name?.hashCode() ?: 0)
        // A Boolean hashes to 1231 when true and 1237 when false, so toggling enabled changes the
        // result by 6.
        __result = 31 * __result + (enabled.hashCode())
        return __result
    }

    override fun toString(): kotlin.String {
        return "VisitorAreaMapFeatureFragment(id=$id, floorId=$floorId, name=$name, enabled=$enabled)"
    }
} // End of VisitorAreaMapFeatureFragment class
