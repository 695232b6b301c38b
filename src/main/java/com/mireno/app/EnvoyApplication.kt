/*
 * Application class that creates its dependency component through Hilt's
 * ApplicationComponentManager. On the first onCreate it copies objects from the component's
 * providers into fields inherited from BaseEnvoyApplication. generatedComponent simply forwards to
 * the manager, so every caller gets the one component instance held by hiltComponentManager. The
 * fields are assigned before super.onCreate runs.
 */
package com.mireno.app

import app.graphql.AppComponent2
import app.graphql.ApplicationModule
import app.graphql.BaseEnvoyApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

open class EnvoyApplication : BaseEnvoyApplication(), GeneratedComponentManager<Any> {
    var initialized: Boolean = false

    // Builds and holds the application's dependency component.
    val hiltComponentManager = ApplicationComponentManager {
        // The manager calls this lambda to build the component, passing the application context
        // module and two ApplicationModule instances.
        AppComponent2(ApplicationContextModule(this), ApplicationModule(), ApplicationModule())
    }

    final override fun generatedComponent(): Any = hiltComponentManager.generatedComponent()

    final override fun onCreate() {
        // The flag limits injection to a single run if onCreate is entered again.
        if (!initialized) {
            initialized = true
            inject()
        }
        super.onCreate()
    }

    private fun inject() {
        val applicationComponentManager =
            hiltComponentManager.generatedComponent() as AppComponent2
        analyticsBackend = applicationComponentManager.analyticsBackendProvider.get()
        analyticsManager = applicationComponentManager.analyticsManagerProvider.get()
        cachedUserRetriever = applicationComponentManager.cachedUserRetrieverProvider.get()
        userManager = applicationComponentManager.userManagerProvider.get()
        officeLocationManager = applicationComponentManager.officeLocationManagerProvider.get()
        featureConfigManager = applicationComponentManager.featureConfigManagerProvider.get()
        envoyAccountConfig = applicationComponentManager.envoyAccountConfigProvider.get()
        lifeCycleState = applicationComponentManager.lifeCycleStateProvider.get()
        apiEnvironment = applicationComponentManager.apiEnvironmentProvider.get()
        imageLoader = applicationComponentManager.imageLoaderProvider.get()
        statusCheckManager = applicationComponentManager.statusCheckManagerProvider.get()
        applicationComponentManager.appPreferencesProvider.get()
        networkRepository = applicationComponentManager.repositoryProvider.get()
    }
}
