/*
 * Pairs a field name with a nullable value; toString prints the UserDatum prefix.
 */
package app.graphql.fragment

 data class UserDatum2(
        val field: String,
        val `value`: String?
) {
    override fun toString(): String = "UserDatum(field=$field, value=$value)"
}
