/*
 * Holds a template's id and name, the same two fields the announcement query selects under
 * templates.
 */
package app.graphql

data class Template(val id: String, val name: String)
