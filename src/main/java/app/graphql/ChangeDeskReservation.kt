/*
 * Holds the id returned for a changed desk reservation; equality, hashing and the text form all
 * use only that id.
 */
package app.graphql

class ChangeDeskReservation(
    val id: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeDeskReservation) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "ChangeDeskReservation(id=$id)"
}
