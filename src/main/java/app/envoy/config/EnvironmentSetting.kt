package app.envoy.config

import android.content.Context
import com.mireno.network.models.ApiEnvironment
import environment.ApiEnvironment2

/**
 * The setting that chooses the backend: the environment's name in the "settings" preferences
 * under pref_api_environment (AppPreferences writes the same key), else the one the host gives in
 * the app.backend.environment system property, PROD when both are missing or unknown. The graph
 * reads it once, when it builds the ApiEnvironment binding.
 */
object EnvironmentSetting {

    /**
     * System properties the start sets: the environment's name when none is stored, and for LOCAL
     * the backend stand-in's base URL (stubs/backend, Backend.url()) and the client credentials it
     * accepts on sign-in calls.
     */
    const val ENVIRONMENT_PROPERTY = "app.backend.environment"
    const val LOCAL_URL_PROPERTY = "app.backend.url"
    const val LOCAL_CLIENT_ID_PROPERTY = "app.backend.clientId"
    const val LOCAL_CLIENT_SECRET_PROPERTY = "app.backend.clientSecret"

    private const val LOCAL_URL_DEFAULT = "http://localhost:4000"

    @JvmStatic
    fun current(context: Context): ApiEnvironment {
        val name = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getString("pref_api_environment", null) ?: System.getProperty(ENVIRONMENT_PROPERTY)
        val server = ApiEnvironment2.values().firstOrNull { it.name == name } ?: ApiEnvironment2.PROD
        return forServer(server)
    }

    /**
     * The first commit holds no production hosts or keys, so PROD keeps placeholders in the style of
     * EnvironmentConfig's own keys. LOCAL serves everything from the stand-in's base URL, with
     * GraphQL at /a/graphql and the status page at /status/component as the stand-in serves them.
     */
    @JvmStatic
    fun forServer(server: ApiEnvironment2): ApiEnvironment = when (server) {
        ApiEnvironment2.PROD -> EnvironmentConfig(
            baseUrl = "https://YOUR_APP_HOST",
            apiUrl = "https://YOUR_API_HOST",
            graphQlUrl = "https://YOUR_API_HOST/graphql",
            statusPageCheckUrl = "https://YOUR_STATUS_PAGE_HOST",
            clientId = "YOUR_CLIENT_ID",
            clientSecret = "YOUR_CLIENT_SECRET",
            agoraAppId = "YOUR_AGORA_APP_ID",
            splitKey = "YOUR_SPLIT_KEY",
            server = server,
            splitProxyUrl = "https://YOUR_SPLIT_PROXY_HOST",
        )
        ApiEnvironment2.LOCAL -> {
            val url = System.getProperty(LOCAL_URL_PROPERTY, LOCAL_URL_DEFAULT).trimEnd('/')
            EnvironmentConfig(
                baseUrl = url,
                apiUrl = url,
                graphQlUrl = "$url/a/graphql",
                statusPageCheckUrl = "$url/status/component",
                clientId = System.getProperty(LOCAL_CLIENT_ID_PROPERTY, "local"),
                clientSecret = System.getProperty(LOCAL_CLIENT_SECRET_PROPERTY, "local"),
                agoraAppId = "",
                splitKey = "",
                server = server,
                splitProxyUrl = url,
            )
        }
    }
}
