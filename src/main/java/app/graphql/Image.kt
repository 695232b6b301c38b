/*
 * Holds one image URI as a plain string, with no checks on its form.
 */
package app.graphql

data class Image(val uri: String)
