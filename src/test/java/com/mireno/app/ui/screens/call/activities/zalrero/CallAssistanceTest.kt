/*
 * Runs video calls with reception from end to end. The in-process backend opens a vfd session, a
 * push and Telecom ring the call, IncomingCallActivity answers it, and ZalreRoActivity starts the
 * Agora engine. The NativeRtcEngine shadow replaces the engine's native start and keeps the app's
 * event handler in a static field. Tests call onUserJoined and onUserInfoUpdated on that handler
 * to move the screen from waiting to in-call. Results are read from visible texts, the backend's
 * vfdSessions rows and the activity's result code. Permissions are granted before each call,
 * except before the refused start in the last test.
 */
package com.mireno.app.ui.screens.call.activities.zalrero

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.mireno.app.Host
import app.bridera.CallAssistanceEndFragment
import app.card.VirtualReceptionist
import app.core.FeatureFlag
import app.core.FeatureFlagClient
import app.graphql.BaseEnvoyApplication
import com.mireno.app.R
import com.mireno.app.push.EnvoyFcmService
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.QuickActionMenuTest
import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallActivity
import io.agora.rtc2.IAgoraEventHandler
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.UserInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A video call with reception: the user answers the front desk's call and talks in the call screen.
 * The served Agora SDK runs with its native library left out (Robolectric instruments it; its native
 * calls answer nothing) and its native start answering as a started engine would.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [CallAssistanceTest.NativeRtcEngine::class], instrumentedPackages = ["io.agora"])
class CallAssistanceTest {

    /** The engine's native start: a started engine, whose events the test sends as the network would. */
    @Implements(className = "io.agora.rtc2.internal.RtcEngineImpl", isInAndroidSdk = false)
    class NativeRtcEngine {
        /**
         * Replaces the native engine creation. It stores the app's event handler for the test and
         * builds the SDK's InitResult by reflection from 0 and 1L.
         */
        @Implementation
        protected fun nativeObjectInit(config: RtcEngineConfig): Any {
            // Overwrites the previous handler, so the test's events always reach the handler of
            // the engine started last.
            events = config.mEventHandler as IRtcEngineEventHandler
            return Class.forName("io.agora.rtc2.internal.RtcEngineImpl\$InitResult")
                .getConstructor(Int::class.javaPrimitiveType, Long::class.javaPrimitiveType).newInstance(0, 1L)
        }

        /** The engine, kept from an earlier call, started again for a new one: its events handler is added. */
        @Implementation
        protected fun reinitialize(config: RtcEngineConfig) {
            // A restarted engine also replaces the stored handler, so events follow the newest
            // call.
            events = config.mEventHandler as IRtcEngineEventHandler
            // Adds the new handler to the real engine instance, calling its addHandler method
            // through reflection.
            engine.javaClass.getMethod("addHandler", IAgoraEventHandler::class.java).invoke(engine, config.mEventHandler)
        }

        /**
         * Robolectric injects the RtcEngineImpl instance being shadowed, which reinitialize uses.
         */
        @RealObject
        private lateinit var engine: Any

        /**
         * Static and never reset by the code here, so each test relies on the app starting or
         * restarting the engine before the test sends events.
         */
        companion object {
            /** The events handler the app last started the engine with. */
            var events: IRtcEngineEventHandler? = null
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Omar, Grace's visitor, calls her from the front desk: the kiosk (a signed-in account) opens a session for his
     * invite, and the call reaches Grace through the push service and Telecom.
     */
    private fun receptionCalls(): String {
        // The kiosk side signs in a second account directly against the backend; that account's
        // access token authorizes the session request.
        val token = Host.backend.signIn("ada@northwind.example")["access_token"]
        val open = Request.Builder().url(Host.backend.url() + "/api/v3/vfd-sessions")
            .header("Authorization", "Bearer $token")
            .post("{\"data\":{\"type\":\"vfd-sessions\",\"relationships\":{\"invite\":{\"data\":{\"type\":\"invites\",\"id\":1202}}}}}".toRequestBody())
            .build()
        // check throws IllegalStateException if the backend refuses the session; use closes the
        // response either way.
        OkHttpClient().newCall(open).execute().use { check(it.isSuccessful) }
        // The new session is the last vfdSessions row, and its id goes into the push so that the
        // call joins that session.
        val session = Host.backend.rows("vfdSessions").last()["id"].toString()
        val push = Bundle().apply {
            putString("title", "Reception")
            putString("message", "Front desk")
            putString("vfd_session_id", session)
            putString("location_id", "101")
        }
        Robolectric.setupService(EnvoyFcmService::class.java).onMessageReceived(RemoteMessage(push))
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        // Allowing the call and showing its UI posts the ringing notification that the caller
        // opens next.
        telecom.allowIncomingCall(telecom.lastIncomingCall)!!.onShowIncomingCallUi()
        return session
    }

    /** The user allowed what a video call needs. */
    private fun allowCalls() = shadowOf(app).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT
    )

    /**
     * Matches the first clickable merged node whose content descriptions or texts include the
     * label. contains on the combined list compares whole entries, so the label must equal a
     * description or a text exactly. It then clicks that node and idles three rounds.
     */
    private fun press(view: View, label: String) {
        Host.composeNodes(view, merged = true).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }).contains(label)
        }.config[SemanticsActions.OnClick].action!!()
        Host.idle(3)
    }

    /**
     * Answering the front desk's call joins its session as the signed-in user. The screen waits
     * until the engine reports the visitor, then shows the controls and visitor details, and End
     * call finishes it with result code 8480.
     */
    @Test
    fun answeringAVisitorsCallFromTheFrontDeskJoinsItsSessionUntilTheUserEndsIt() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        allowCalls()
        val session = receptionCalls()
        val ringing = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // Opens IncomingCallActivity with the full-screen intent of the ringing notification.
        val incoming = Robolectric.buildActivity(IncomingCallActivity::class.java, shadowOf(ringing.fullScreenIntent).savedIntent)
            .setup().get()
        Host.idle(2)
        press(incoming.window.decorView, "Answer")

        // Answer starts ZalreRoActivity; its intent is taken from what the incoming screen
        // started.
        val controller = Robolectric.buildActivity(ZalreRoActivity::class.java, shadowOf(incoming).nextStartedActivity).setup()
        Host.idle()
        // Both sides go through toString, so the ids match whether the row holds a number or a
        // string.
        assertEquals("u2", Host.backend.rows("vfdSessions").first { it["id"].toString() == session }["joinedBy"].toString())

        val call = controller.get()
        assertEquals(
            listOf("Joining the front desk's call…", "Waiting for someone to answer"),
            Host.visibleTexts(call.window.decorView)
        )
        // The visitor at the front desk is in the call: the engine reports them as the user joins.
        NativeRtcEngine.events!!.onUserJoined(7, 0)
        Host.idle(3)
        assertEquals(
            listOf("Speaker", "Camera", "Mute", "End call", "On a call with Omar Contractor", "Visitor: Omar Contractor", "Welcome!", "Assigned by the front desk"),
            Host.visibleTexts(call.window.decorView)
        )

        press(call.window.decorView, "End call")
        assertTrue(call.isFinishing)
        // The same result code 8480 is what the home screen receives in the next test, where it
        // leads to the call-ended sheet.
        assertEquals(8480, shadowOf(call).resultCode)
    }

    /**
     * A call started from home creates a session under the user's name. Cancelling before
     * reception joins finishes the screen with 8480, and handing that result back to the shell
     * shows the call-ended sheet, which Go back dismisses.
     */
    @Test
    fun aCallToReceptionFromHomeOpensASessionAndEndsOnTheCallEndedSheet() {
        val shell = Shell.open("grace@northwind.example")
        allowCalls()
        val home = Shell.screen(shell)
        // Started from the home fragment with null call data; the session row checked below is
        // created once the activity starts.
        ZalreRoActivity.start(home, null)
        // This for-result record keeps the intent that is needed later to hand the result back to
        // the shell.
        val started = shadowOf(shell).nextStartedActivityForResult
        val call = Robolectric.buildActivity(ZalreRoActivity::class.java, started.intent).setup().get()
        Host.idle()
        assertEquals("Grace Hopper", Host.backend.rows("vfdSessions").last()["creatorName"])

        // Until reception joins, the screen is calling, with its Cancel; Cancel ends the call.
        assertEquals(listOf("Calling reception…", "Waiting for someone to answer"), Host.visibleTexts(call.window.decorView))
        val cancel = Host.composeNodes(call.window.decorView, merged = true)
            .single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Cancel") }
        // Cancel is touched at its centre instead of through its click action, so the screen's
        // real touch handling runs.
        val at = cancel.boundsInWindow.center
        Host.touch(call.window.decorView, at.x, at.y)
        Host.idle(3)
        assertTrue(call.isFinishing)
        assertEquals(8480, shadowOf(call).resultCode)
        // Robolectric does not deliver activity results by itself, so receiveResult hands the
        // call's code and data back to the shell.
        shadowOf(shell).receiveResult(started.intent, shadowOf(call).resultCode, shadowOf(call).resultIntent)
        Host.idle(3)
        // The cast fails if no fragment has that tag or if the fragment is of another type.
        val sheet = home.parentFragmentManager.findFragmentByTag("ZalreRoEndDialog") as CallAssistanceEndFragment
        assertEquals(listOf("The call has ended.", "Go back"), Host.visibleTexts(sheet.requireView()))

        press(sheet.requireView(), "Go back")
        // Go back removes the sheet from the fragment manager.
        assertNull(home.parentFragmentManager.findFragmentByTag("ZalreRoEndDialog"))
    }

    /**
     * With VFD_MOBILE on, the home's quick action starts a call to the front desk. After the
     * engine reports user info and then reception joining, the call controls lead the visible
     * texts.
     */
    @Test
    fun theHomesCallToTheFrontDeskShowsTheCallOnceReceptionJoins() {
        val shell = Shell.open("grace@northwind.example")
        allowCalls()
        // The flag service can't be reached here: the flag is turned on as the debug menu's flag list turns it.
        ((app as BaseEnvoyApplication).featureConfigManager.api as FeatureFlagClient).invertFlag(FeatureFlag.VFD_MOBILE)
        // Taps the quick action through QuickActionMenuTest's helper, using the home fragment the
        // shell shows.
        QuickActionMenuTest.tap(Shell.screen(shell) as HomeFragment, "Call the front desk")
        val call = Robolectric.buildActivity(ZalreRoActivity::class.java, shadowOf(shell).nextStartedActivityForResult.intent).setup().get()
        Host.idle()

        // The engine names the user in the call, then reception joins it.
        NativeRtcEngine.events!!.onUserInfoUpdated(3, UserInfo())
        Host.idle()
        NativeRtcEngine.events!!.onUserJoined(7, 0)
        Host.idle(3)
        // take(4) checks only the leading controls, leaving the remaining texts unchecked.
        assertEquals(listOf("Speaker", "Camera", "Mute", "End call"), Host.visibleTexts(call.window.decorView).take(4))
    }

    /**
     * Opens the call screen directly with call data. Refusing every requested permission finishes
     * the screen. Once permissions are granted, a session the backend does not know shows the
     * generic error title while the screen stays open.
     */
    @Test
    fun aRefusedMicrophoneEndsTheCallAndASessionTheServerDoesNotKnowShowsAnError() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        // The same intent opens both screens below.
        val answered = Intent(app, ZalreRoActivity::class.java)
            .putExtra("EXTRA_CALL_ASSISTANCE_DATA", VirtualReceptionist("404", "101", null, null, null))

        val refused = Robolectric.buildActivity(ZalreRoActivity::class.java, answered).setup().get()
        Host.idle(2)
        // The screen asks for permissions on its own at start, and RECORD_AUDIO must be among
        // those it requests.
        val request = shadowOf(refused).lastRequestedPermission
        assertTrue(Manifest.permission.RECORD_AUDIO in request.requestedPermissions)
        // Denies every requested permission; the result array is sized from the request, so each
        // permission gets an entry.
        refused.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        Host.idle(2)
        assertTrue(refused.isFinishing)

        // Granted before the second screen opens, unlike the first.
        allowCalls()
        val unknown = Robolectric.buildActivity(ZalreRoActivity::class.java, answered).setup().get()
        Host.idle()
        // The unknown session leaves the screen open, showing the error instead of finishing.
        assertFalse(unknown.isFinishing)
        assertTrue(app.getString(R.string.generic_error_title) in Host.visibleTexts(unknown.window.decorView))
    }
}
