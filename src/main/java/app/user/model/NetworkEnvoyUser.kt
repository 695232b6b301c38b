package app.user.model

/**
 * A reduced set of user details received from the network.
 */
data class NetworkEnvoyUser(
    val id: String,
    val email: String,
    val employeeId: Int?,
    val companyId: String?
)
