/*
 * Converts the account config query data, two nested required objects ending in the desks config,
 * into EnvoyAccountConfigData and back. fromJson goes down one level per adapter. The root finds
 * envoyAccountConfig and gives it to AccountConfigAdapter, which finds desksConfig and gives it to
 * CompanyDesksAdapter. toJson retraces the same path, with each level writing its one name before
 * delegating.
 */
package app.graphql.adapter

import app.graphql.AccountConfig
import app.graphql.DesksConfig
import app.graphql.EnvoyAccountConfigData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the EnvoyAccountConfig query's data: envoyAccountConfig { desksConfig { ... } }. The
 * desks config itself goes through CompanyDesksAdapter.
 */
object EnvoyAccountConfigAdapter : Adapter<EnvoyAccountConfigData> {
    val RESPONSE_NAMES = listOf("envoyAccountConfig")

    /**
     * Other root fields are skipped. If envoyAccountConfig is missing, the !! throws a
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnvoyAccountConfigData {
        var envoyAccountConfig: AccountConfig? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> envoyAccountConfig = AccountConfigAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EnvoyAccountConfigData(envoyAccountConfig!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnvoyAccountConfigData) {
        writer.name("envoyAccountConfig")
        AccountConfigAdapter.obj(false).toJson(writer, customScalarAdapters, value.envoyAccountConfig)
    }

    /** envoyAccountConfig's one field, desksConfig. */
    private object AccountConfigAdapter : Adapter<AccountConfig> {
        val RESPONSE_NAMES = listOf("desksConfig")

        /**
         * The same rule applies one level down: desksConfig is required. The obj(false) wrapper
         * consumes its braces, so CompanyDesksAdapter reads only the fields inside.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountConfig {
            var desksConfig: DesksConfig? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> desksConfig = CompanyDesksAdapter.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AccountConfig(desksConfig!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountConfig) {
            writer.name("desksConfig")
            CompanyDesksAdapter.obj(false).toJson(writer, customScalarAdapters, value.desksConfig)
        }
    }
}
