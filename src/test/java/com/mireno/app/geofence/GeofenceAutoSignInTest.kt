package com.mireno.app.geofence

import android.Manifest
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
import com.mireno.app.Host
import com.mireno.app.services.EnvoySignInService
import com.mireno.app.ui.screens.envoy.Shell
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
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

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private val graph get() = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    /** The user allowed location all the time (the auto sign-in permission screens' result). */
    private fun allowLocationAlways() = shadowOf(InstrumentationRegistry.getInstrumentation()).javaClass
        .getDeclaredMethod("grantPermissions", Array<String>::class.java).apply { isAccessible = true }
        .invoke(
            shadowOf(InstrumentationRegistry.getInstrumentation()),
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        )

    /** What Play services broadcasts to the registered PendingIntent on a [transition] of [fences]. */
    private fun transitionIntent(transition: Int, fences: List<Geofence>) = Intent()
        .putExtra("com.google.android.location.intent.extra.transition", transition)
        .putExtra(
            "com.google.android.location.intent.extra.geofence_list",
            ArrayList(fences.map { SafeParcelableSerializer.serializeToBytes(it as SafeParcelable) })
        )
        .putExtra("com.google.android.location.intent.extra.triggering_location", Location("fused").apply {
            latitude = fences.first().latitude
            longitude = fences.first().longitude
        })

    @Test
    fun arrivingAtTheOfficeChecksTheUserInThroughTheSignInService() {
        allowLocationAlways()
        Shell.open("grace@northwind.example")
        val fences = graph.geofenceManagerProvider.get().geofences
        assertEquals(listOf("101"), fences.map { it.requestId })
        while (shadowOf(app).nextStartedService != null) Unit

        GeofenceManager.createPendingIntent(app).send(app, 0, transitionIntent(Geofence.GEOFENCE_TRANSITION_ENTER, fences))
        shadowOf(Looper.getMainLooper()).idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(EnvoySignInService::class.java.name, start.component?.className)
        val service = Robolectric.buildService(EnvoySignInService::class.java, start).create().startCommand(0, 1).get()
        Host.idle()

        val event = Host.backend.rows("geofenceEvents").single()
        assertEquals("101", event["locationId"])
        assertEquals("2", event["employeeId"])
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
