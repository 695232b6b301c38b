package app.graphql

import app.api.Data2

data class MeQueryData(
  val me: Me2
) : Data2 {
    /**
     * Prints "Data" rather than MeQueryData. me is non-nullable here.
     */
    override fun toString(): String = "Data(me=${me})"
}
