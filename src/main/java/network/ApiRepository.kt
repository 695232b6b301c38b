package network

/**
 * The network repository the graph hands the profile screen: the app's one GraphQL/REST repository.
 */
typealias ApiRepository = api.repository.EnvoyApiRepository
