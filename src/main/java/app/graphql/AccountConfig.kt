/*
 * Wraps the account's desk settings; toString labels them with a different class name.
 */
package app.graphql

data class AccountConfig(
        val desksConfig: DesksConfig
) {
    override fun toString(): String = "EnvoyAccountConfig(desksConfig=$desksConfig)"
}
