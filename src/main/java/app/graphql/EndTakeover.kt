/*
 * Holds the id that the endTakeover mutation selects in its response.
 */
package app.graphql

data class EndTakeover(val id: String)
