package com.mireno.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start: does the host's part and no more. It starts the backend stand-in (stubs/backend) on a free
 * localhost port, points the app's API environment at it, launches the launcher activity that the
 * manifest names through the manifest's application under Robolectric, lets it run, prints the texts
 * visible on the screen and writes the screen as a PNG (START_PNG, default target/start/screen.png).
 * Run with `mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false` (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class Start {

    companion object {
        /** Runs before Robolectric creates the application, so the graph reads the LOCAL setting. */
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun start() {
        Host.startProcess()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }

        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        Host.visibleTexts(root).forEach { println("  $it") }
        val png = File(System.getProperty("START_PNG", "target/start/screen.png")).absoluteFile
        png.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: $png")
    }
}
