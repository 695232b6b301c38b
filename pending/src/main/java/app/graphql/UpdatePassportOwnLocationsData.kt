package app.graphql

import com.apollographql.apollo3.api.Mutation

class UpdatePassportOwnLocationsData(val updatePassportOwnLocations: UpdatePassportOwnLocations) : Mutation.Data {
    override fun toString(): String {
        return "Data(updatePassportOwnLocations=$updatePassportOwnLocations)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePassportOwnLocationsData) return false
        if (updatePassportOwnLocations != other.updatePassportOwnLocations) return false
        return true
    }

    /**
     * Only the id feeds the hash, though equals compares the whole value, so results with one id
     * share a hash.
     */
    override fun hashCode(): Int {
        return updatePassportOwnLocations.id.hashCode()
    }
}
