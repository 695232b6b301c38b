/*
 * Holds a neighborhood's id and name as plain Java fields.
 */
package app.account

data class Neighborhood(
    @JvmField
    val id: String,
    @JvmField
    val name: String
)
