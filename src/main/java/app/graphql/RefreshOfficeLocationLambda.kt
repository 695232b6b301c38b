package app.graphql

import app.account.SessionManager2
import app.user.model.EnvoyUser

suspend fun refreshOfficeLocation(app: BaseEnvoyApplication) {
    val currentUser: EnvoyUser? = app.cachedUserRetriever.retrieveUser()
    val userManager = app.userManager as SessionManager2
    if (currentUser == null) return

    // A cached user without a matching account clears the caches and loads nothing.
    if (!userManager.hasAccount(currentUser.email)) {
        userManager.clearCaches()
        return
    }

    app.userManager.setCurrentUser(currentUser)

    // don't do anything if company doesn't exist
    if (currentUser.hasNoCompany) return

    // With no active location, account config loads with null and office locations and feature
    // config are skipped.
    val activeLocation = app.officeLocationManager.activeLocationId()

    if (activeLocation == null) {
        app.loadAccountConfig(null)
        return
    }

    BaseEnvoyApplication.loadOfficeLocations(app, activeLocation)
    app.loadAccountConfig(activeLocation)
    BaseEnvoyApplication.loadFeatureConfig(app, activeLocation)
}
