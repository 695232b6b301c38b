/*
 * Wraps the notify-building payload returned by a mutation as Mutation.Data; equality, hashing and
 * printing all pass through to that one non-null payload.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class NotifyBuildingData(val notifyBuilding: NotifyBuildingPayload) : Mutation.Data {
    override fun toString(): String {
        return "Data(notifyBuilding=$notifyBuilding)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotifyBuildingData) return false
        if (notifyBuilding != other.notifyBuilding) return false
        return true
    }

    override fun hashCode(): Int {
        return notifyBuilding.hashCode()
    }
}
