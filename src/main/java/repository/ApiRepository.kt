package repository

/**
 * The network repository the graph hands the call screens: the app's one GraphQL/REST repository.
 */
typealias ApiRepository = api.repository.EnvoyApiRepository
