package environment

/**
 * The backend the app talks to. The choice is stored by name in the "settings" preferences under
 * pref_api_environment (see app.envoy.config.EnvironmentSetting); a missing or unknown name means
 * PROD. LOCAL is the backend stand-in on this machine (stubs/backend).
 */
enum class ApiEnvironment2 {
    PROD,
    LOCAL,
}
