package app.graphql

import app.user.model.User

suspend fun refreshOfficeLocation(app: BaseEnvoyApplication) {
    val currentUser: User? = app.cachedUserRetriever.retrieveUser()
    if (currentUser == null) return

    // A cached user without a matching account clears the caches and loads nothing.
    if (!app.userManager.hasAccount(currentUser.email)) {
        app.userManager.clearCaches()
        return
    }

    app.userManager.setCurrentUser(currentUser)

    // don't do anything if company doesn't exist
    if (currentUser.hasNoCompany()) return

    // Office locations load first either way. With no active location, account config loads with
    // null and feature config is skipped.
    val activeLocation = app.officeLocationManager.activeLocationId()
    app.loadOfficeLocations(activeLocation)

    if (activeLocation == null) {
        app.loadAccountConfig(null)
        return
    }

    app.loadAccountConfig(activeLocation)
    app.loadFeatureConfig(activeLocation)
}
