/*
 * Wraps the mutation result so Apollo can return it as Mutation.Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class ChangeDeskReservationData(
    val changeDeskReservation: ChangeDeskReservation,
) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeDeskReservationData) return false
        if (changeDeskReservation != other.changeDeskReservation) return false
        return true
    }

    /**
     * Hashes the nested id directly, which agrees with equals because ChangeDeskReservation
     * compares by id alone, so equal data always shares that id.
     */
    override fun hashCode(): Int = changeDeskReservation.id.hashCode()

    override fun toString(): String = "Data(changeDeskReservation=$changeDeskReservation)"
}
