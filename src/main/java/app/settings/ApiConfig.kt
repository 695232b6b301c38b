package app.settings

import com.mireno.network.models.ApiEnvironment
import com.mireno.services.apis.StatusPageApi

/** What StatusPageChecker needs to check the backend's status page: the environment and the API. */
class ApiConfig(val environment: ApiEnvironment, val statusPageApi: StatusPageApi)
