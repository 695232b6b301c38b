package com.mireno.app.ui.screens.directory.fragments.employeelist

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import java.time.Duration
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScratchDirTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Host.startBackend()
    }

    fun idle(times: Int = 12) = repeat(times) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    fun signIn(email: String) {
        val backend = Host.backend
        val send = Request.Builder().url(backend.url() + "/a/auth/v0/magic-link")
            .header("Authorization", Credentials.basic(backend.clientId(), backend.clientSecret()))
            .post("{\"email\":\"$email\"}".toRequestBody())
            .build()
        OkHttpClient().newCall(send).execute().use { check(it.isSuccessful) { "no sign-in e-mail for $email" } }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup()
        idle()
        val code = backend.lastMagicCode(email)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("envoy://auth?code=$code&email=$email")))
        idle(20)
        controller.pause().stop().destroy()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun scratch() {
        Host.startProcess()
        signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var next = shadowOf(app).nextStartedActivity
        println("NEXT after signin: $next")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup()
        idle()
        next = shadowOf(app).nextStartedActivity
        println("NEXT after relaunch: $next")
        val envoy = Robolectric.buildActivity(EnvoyActivity::class.java, next ?: Intent(app, EnvoyActivity::class.java)).setup().get()
        idle()
        println("HOME: " + texts(envoy.window.decorView))
        envoy.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_member_directory
        idle(20)
        println("DIR: " + texts(envoy.window.decorView))
    }
}
