/*
 * Wraps the envoyAccountConfig result as the query's data root, with value equality and a
 * toString.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

class EnvoyAccountConfigData(
    val envoyAccountConfig: AccountConfig,
) : Query.Data {
    override fun equals(other: Any?): Boolean =
        this === other || (other is EnvoyAccountConfigData
                && envoyAccountConfig == other.envoyAccountConfig)

    /**
     * Hashes only the config's desksConfig, while equals compares the whole config.
     */
    override fun hashCode(): Int =
        envoyAccountConfig.desksConfig.hashCode()

    override fun toString(): String =
        "Data(envoyAccountConfig=$envoyAccountConfig)"
}
