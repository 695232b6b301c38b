/*
 * Drives the office geofence flow under Robolectric against the in-process backend. A test grants
 * background location and starts the app, reads the geofences the manager holds, then sends a
 * hand-built transition intent through the manager's PendingIntent and runs whatever service that
 * broadcast started. The private helpers build the geofence and the intent extras in the form Play
 * services sends, so the app's receiver parses them as a real transition. Each test counts
 * geofenceEvents rows before and after, so rows left by earlier tests don't matter. Service starts
 * already queued are drained first, so the start read after a broadcast is the one it caused.
 */
package com.mireno.app.geofence

import android.Manifest
import android.accounts.AccountManager
import java.time.Duration
import java.time.Instant
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.geofence.GeofenceManager
import app.graphql.AppComponent2
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.mireno.app.Host
import com.mireno.app.services.EnvoySignInService
import com.mireno.app.ui.screens.envoy.Shell
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Auto sign-in: the office geofence registered at start, and Play services' transition broadcast when the user arrives. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GeofenceAutoSignInTest {

    /**
     * Starts the shared backend once for the class, before any test runs; each test then calls
     * Host.startProcess or Shell.open against it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * A getter rather than a stored field, so the application is fetched only when a test touches
     * it; with lazy application loading, that is also when it gets created.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Casts the Hilt application to its generated component to reach providers such as the
     * geofence manager and the preferences. The cast fails with ClassCastException if the
     * component is not an AppComponent2.
     */
    private val graph get() = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    /** The user allowed location all the time (the auto sign-in permission screens' result). */
    private fun allowLocationAlways() = shadowOf(InstrumentationRegistry.getInstrumentation()).javaClass
        .getDeclaredMethod("grantPermissions", Array<String>::class.java).apply { isAccessible = true }
        .invoke(
            shadowOf(InstrumentationRegistry.getInstrumentation()),
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        )

    /** The geofence that the app registers for Northwind HQ (location 101). */
    private val office get() = Geofence.Builder().setRequestId("101").setCircularRegion(40.7128, -74.006, 100f)
        .setExpirationDuration(Geofence.NEVER_EXPIRE)
        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT).build()

    /** What Play services broadcasts to the registered PendingIntent on a [transition] of [fences]. */
    private fun transitionIntent(transition: Int, fences: List<Geofence>) = Intent()
        .putExtra("com.google.android.location.intent.extra.transition", transition)
        .putExtra(
            "com.google.android.location.intent.extra.geofence_list",
            ArrayList(fences.map { SafeParcelableSerializer.serializeToBytes(it as SafeParcelable) })
        )
        .putExtra("com.google.android.location.intent.extra.triggering_location", Location("fused").apply {
            // The triggering location is the first fence's centre, so the list passed in must not
            // be empty; first() throws NoSuchElementException on an empty list.
            latitude = fences.first().latitude
            longitude = fences.first().longitude
        })

    /**
     * Covers the whole path from registration to check-in. Start-up must register exactly one
     * fence, with request id 101, and an ENTER for it must start EnvoySignInService, which records
     * one geofence event and then stops itself.
     */
    @Test
    fun arrivingAtTheOfficeChecksTheUserInThroughTheSignInService() {
        // Granted before the shell opens, so start-up runs with fine and background location
        // already allowed.
        allowLocationAlways()
        Shell.open("grace@northwind.example")
        // Reads the fences the manager holds after start-up. The same objects are sent back in the
        // transition, so the broadcast names exactly the registered fence.
        val fences = graph.geofenceManagerProvider.get().geofences
        assertEquals(listOf("101"), fences.map { it.requestId })
        // nextStartedService removes each start it returns, so this loop empties the queue of
        // starts from start-up and the next read sees only the broadcast's start.
        while (shadowOf(app).nextStartedService != null) Unit

        // Baseline count, so the assertion below checks for exactly one new row whatever earlier
        // tests left.
        val recorded = Host.backend.rows("geofenceEvents").size
        // Sends through the PendingIntent the manager builds, with the transition extras supplied
        // as the fill-in intent.
        GeofenceManager.createPendingIntent(app).send(app, 0, transitionIntent(Geofence.GEOFENCE_TRANSITION_ENTER, fences))
        // Runs the receiver work queued on the main looper; before this, no service start has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(EnvoySignInService::class.java.name, start.component?.className)
        // Creates and runs the service with the exact intent the receiver started it with, using
        // flags 0 and start id 1.
        val service = Robolectric.buildService(EnvoySignInService::class.java, start).create().startCommand(0, 1).get()
        // Lets the service's background work and its backend requests finish before the rows are
        // read.
        Host.idle()

        assertEquals(recorded + 1, Host.backend.rows("geofenceEvents").size)
        val event = Host.backend.rows("geofenceEvents").last()
        assertEquals("101", event["locationId"])
        // The event carries the signed-in user's employee id as the backend stores it.
        assertEquals("2", event["employeeId"])
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /**
     * Checks three cases in order. An error broadcast from Play services starts nothing. An EXIT
     * starts the service with the stop action, and the service then stops itself. An ENTER after
     * auto sign-in is switched off starts nothing.
     */
    @Test
    fun leavingStopsTheSignInWhileAFailedRegistrationOrAutoSignInSwitchedOffStartsNothing() {
        Host.startProcess()
        // Sends one intent through the registered PendingIntent, runs the main looper and returns
        // the next queued service start, or null if none is queued.
        fun broadcast(event: Intent): Intent? {
            GeofenceManager.createPendingIntent(app).send(app, 0, event)
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedService
        }

        // An intent carrying gms_error_code is the error form of the broadcast and must not start
        // any service.
        assertNull(broadcast(Intent().putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE)))

        // Builds the transition from the local office fence; the !! fails the test if the EXIT
        // starts no service.
        val stop = broadcast(transitionIntent(Geofence.GEOFENCE_TRANSITION_EXIT, listOf(office)))!!
        assertEquals("CMD_STOP_SIGN_IN_SERVICE", stop.action)
        val service = Robolectric.buildService(EnvoySignInService::class.java, stop).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)

        // Writing the preference directly switches auto sign-in off for the next broadcast, with
        // no screen involved.
        graph.appPreferencesProvider.get().autoSignInEnabled = false
        assertNull(broadcast(transitionIntent(Geofence.GEOFENCE_TRANSITION_ENTER, listOf(office))))
    }

    /**
     * Leaves the stored access token expired, then checks that an arrival refreshes it before the
     * event is recorded.
     */
    @Test
    fun anArrivalHoursLaterRefreshesTheExpiredTokenBeforeCheckingIn() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val accounts = AccountManager.get(app)
        val account = accounts.accounts.single()
        // Stored as an ISO-8601 instant string; it is read back below with Instant.parse.
        val expiry = accounts.getUserData(account, "access_token_expires_at")
        // Hours later: the server's clock and the token's stored expiry are past it (the app reads the wall clock).
        val later = Duration.ofHours(3)
        Host.backend.advanceClock(later)
        // Moves the stored expiry back by the same 3 hours the backend clock moved forward. An
        // expiry of 12:00 becomes 09:00, so the stored expiry now lies 3 hours earlier than
        // before.
        accounts.setUserData(account, "access_token_expires_at", Instant.parse(expiry).minus(later).toString())
        // Drains the service starts caused by sign-in, so the next start read is the broadcast's.
        while (shadowOf(app).nextStartedService != null) Unit
        val recorded = Host.backend.rows("geofenceEvents").size

        GeofenceManager.createPendingIntent(app).send(app, 0, transitionIntent(Geofence.GEOFENCE_TRANSITION_ENTER, listOf(office)))
        shadowOf(Looper.getMainLooper()).idle()
        // The started service is not kept; only the account data and the backend rows are checked
        // afterwards.
        Robolectric.buildService(EnvoySignInService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        Host.idle()

        // The new expiry must lie after the original one, not only after the shifted one, which
        // shows a new token was issued.
        assertTrue(Instant.parse(accounts.getUserData(account, "access_token_expires_at")).isAfter(Instant.parse(expiry)))
        assertEquals(recorded + 1, Host.backend.rows("geofenceEvents").size)
        assertEquals("2", Host.backend.rows("geofenceEvents").last()["employeeId"])
    }
}
