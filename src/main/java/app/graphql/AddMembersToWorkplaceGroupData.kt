/*
 * Holds the one root field of an add-members mutation response as Mutation.Data, and gives it
 * equality, hashing and a printed form that all defer to that field.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class AddMembersToWorkplaceGroupData(val addMembersToWorkplaceGroup: AddMembersToWorkplaceGroup) : Mutation.Data {
    override fun toString(): String {
        return "Data(addMembersToWorkplaceGroup=$addMembersToWorkplaceGroup)"
    }

    /**
     * Two instances are equal only when their wrapped results are equal, which matches the hash
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMembersToWorkplaceGroupData) return false
        if (addMembersToWorkplaceGroup != other.addMembersToWorkplaceGroup) return false
        return true
    }

    override fun hashCode(): Int {
        return addMembersToWorkplaceGroup.hashCode()
    }
}
