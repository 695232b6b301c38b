/*
 * Tests EnvironmentSetting.current against stored preferences under a plain Application, so no app
 * graph is built. With nothing stored it must yield PROD. With LOCAL stored and the local URL
 * property set, it must yield LOCAL, a GraphQL URL made of the base URL plus a/graphql, and a
 * fixed Basic client header.
 */
package app.envoy.config

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import environment.ApiEnvironment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The API environment setting: PROD unless the stored choice names another; LOCAL points at this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentSettingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Other test classes point the JVM at their backend stand-in through these properties. */
    @Before
    @After
    fun clearProperties() {
        // Runs both before and after each test, so properties set elsewhere neither reach these
        // tests nor outlive them.
        listOf(
            EnvironmentSetting.ENVIRONMENT_PROPERTY, EnvironmentSetting.LOCAL_URL_PROPERTY,
            EnvironmentSetting.LOCAL_CLIENT_ID_PROPERTY, EnvironmentSetting.LOCAL_CLIENT_SECRET_PROPERTY
        ).forEach(System::clearProperty)
    }

    @Test
    fun nothingStoredMeansProd() {
        assertEquals(ApiEnvironment2.PROD, EnvironmentSetting.current(context).server)
    }

    @Test
    fun storedLocalPointsAtTheLocalBackend() {
        System.setProperty(EnvironmentSetting.LOCAL_URL_PROPERTY, "http://localhost:4567/")
        // commit() writes synchronously, so current() reads the stored choice right after.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("pref_api_environment", ApiEnvironment2.LOCAL.name).commit()

        val environment = EnvironmentSetting.current(context)

        assertEquals(ApiEnvironment2.LOCAL, environment.server)
        // The base URL ends in a slash, and the expected result is the base followed by a/graphql
        // with no doubled slash.
        assertEquals("http://localhost:4567/a/graphql", environment.graphQlUrl)
        assertEquals("Basic bG9jYWw6bG9jYWw=", environment.clientAuth)
    }
}
