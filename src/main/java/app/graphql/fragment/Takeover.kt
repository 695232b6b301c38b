/*
 * Holds one required id string, compared by value as a data class.
 */
package app.graphql.fragment

 data class Takeover(
        val id: String
)
