package app.graphql

import D.Z_2

/**
 * toString prints "Data(...)" rather than the class name MeData.
 */
data class MeData(val me: Me) : Z_2 {
    override fun toString(): String = "Data(me=$me)"
}
