/*
 * Holds one updateImage string; toString prints the class as Links.
 */
package app.graphql.fragment

data class Links2(
    val updateImage: String
) {
    override fun toString(): String = "Links(updateImage=$updateImage)"
}
