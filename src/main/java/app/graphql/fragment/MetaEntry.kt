/*
 * Key and value string pair; toString prints it under the name Metum.
 */
package app.graphql.fragment

data class MetaEntry(
    val key: String,
    val value: String
) {
    override fun toString(): String = "Metum(key=$key, value=$value)"
}
