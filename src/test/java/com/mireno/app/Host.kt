package com.mireno.app

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.envoy.config.EnvironmentSetting
import backend.Backend
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import environment.ApiEnvironment2
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.annotation.Config
import org.robolectric.manifest.AndroidManifest
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccountManager
import org.robolectric.shadows.ShadowInstrumentation

/** The host's part that the start and the tests share: the backend stand-in and a device's install-time grants. */
object Host {

    /** The running backend stand-in (tests read magic-link codes from it). */
    lateinit var backend: Backend

    /** Starts the backend stand-in and points the app's API environment at it; call before the application is created. */
    fun startBackend() {
        backend = Backend.start()
        System.setProperty(EnvironmentSetting.ENVIRONMENT_PROPERTY, ApiEnvironment2.LOCAL.name)
        System.setProperty(EnvironmentSetting.LOCAL_URL_PROPERTY, backend.url())
        System.setProperty(EnvironmentSetting.LOCAL_CLIENT_ID_PROPERTY, backend.clientId())
        System.setProperty(EnvironmentSetting.LOCAL_CLIENT_SECRET_PROPERTY, backend.clientSecret())
    }

    /** The application supplier this object set last, and the test environment, manifest and config it was made from. */
    private var made: Pair<Any, List<Any?>>? = null

    /**
     * What a device does before it starts the app's process; call before the application is created.
     * Robolectric creates a new application in the same JVM for every test, so the process-wide client
     * that Segment's analytics allows once per process is forgotten first. A device also grants the
     * manifest's install-time permissions before the application starts; Robolectric's grant for that
     * is package-private, so both are reached by reflection. A device installs the manifest's content
     * providers (FirebaseInitProvider, androidx.startup's InitializationProvider ...) before the application's
     * onCreate; Robolectric does so only when its test environment is told to, which its runner never does,
     * so the lazy application's supplier is made again by that environment with the providers installed,
     * after the once-per-process instances those providers make (Firebase, ML Kit, WorkManager) are forgotten,
     * and so is the local broadcast manager, which keeps the first application it saw.
     * androidx.startup runs WorkManager's initializer once per JVM (it remembers what it ran), so a later
     * process gets its WorkManager made the way that initializer makes it.
     * The device's clock is the wall clock: the stand-in dates its data from the real today, and the app asks
     * android.text.format.DateUtils whether a date is today (Robolectric's clock starts elsewhere).
     * The device's time zone is the stand-in's, UTC (the build sets user.timezone): the app sets the JVM-wide zone
     * to its office's (applyTimeZone), which on a device lasts only for its own process, so a new one starts in UTC.
     */
    fun startProcess() {
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli())
        java.util.TimeZone.setDefault(null)
        wakeCompose()
        FirebaseApp.clearInstancesForTest()
        listOf(MlKitContext::class.java, WorkManagerImpl::class.java, LocalBroadcastManager::class.java).forEach { type ->
            type.declaredFields.filter { it.type == type }.forEach { it.apply { isAccessible = true }.set(null, null) }
        }
        val supplier = RuntimeEnvironment::class.java.getDeclaredField("applicationSupplier").apply { isAccessible = true }
        val memo = supplier.get(null)
        // A later process of the same test is made from what the first one was made from: Robolectric's supplier is ours by then.
        val captured = made?.takeIf { it.first === memo }?.second ?: run {
            val lambda = memo.javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(memo)
            lambda.javaClass.declaredFields.map { it.apply { isAccessible = true }.get(lambda) }
        }
        val environment = captured.first { it is AndroidTestEnvironment } as AndroidTestEnvironment
        environment.setInstallContentProviders(true)
        @Suppress("UNCHECKED_CAST")
        val create = AndroidTestEnvironment::class.java
            .getDeclaredMethod("createApplicationSupplier", AndroidManifest::class.java, Config::class.java)
            .apply { isAccessible = true }
            .invoke(environment, captured.first { it is AndroidManifest }, captured.first { it is Config })
            as com.google.common.base.Supplier<android.app.Application>
        val restartLifecycle = forgetProcessLifecycle()
        val next = com.google.common.base.Supplier<android.app.Application> {
            grantManifestPermissions()
            create.get().also { app ->
                (com.segment.analytics.Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }
                    .get(null) as com.segment.analytics.Analytics?)?.let { settleIntegrations(it) }
                if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(app, Configuration.Builder().build())
                if (restartLifecycle) {
                    ProcessLifecycleOwner::class.java.getMethod("attach\$lifecycle_process_release", Context::class.java)
                        .invoke(ProcessLifecycleOwner.get(), app)
                }
            }
        }
        RuntimeEnvironment.setApplicationSupplier(next)
        made = next to captured
        // An earlier process of this test ends here: the next call for the application makes the new one.
        val application = RuntimeEnvironment::class.java.getDeclaredField("application").apply { isAccessible = true }
        (application.get(null) as android.app.Application?)?.let { keepAccounts(it) }
        application.set(null, null)
        environment.setInstallContentProviders(false)   // the supplier keeps its own copy; other tests stay as they were
        val analytics = com.segment.analytics.Analytics::class.java
        val singleton = analytics.getDeclaredField("singleton").apply { isAccessible = true }
        (singleton.get(null) as com.segment.analytics.Analytics?)?.let { old ->
            // The last process's client stops its work, so that none of it reaches this process's main looper.
            singleton.set(null, null)
            (analytics.getDeclaredField("analyticsExecutor").apply { isAccessible = true }.get(old) as java.util.concurrent.ExecutorService)
                .apply { shutdownNow(); awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS) }
            settleIntegrations(old)
        }
        (analytics.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    /** The manifest's normal permissions, which the system grants at install: granted as each process's application is made. */
    private fun grantManifestPermissions() {
        ShadowInstrumentation::class.java.getDeclaredMethod("grantPermissions", Array<String>::class.java)
            .apply { isAccessible = true }
            .invoke(
                shadowOf(InstrumentationRegistry.getInstrumentation()),
                arrayOf(
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.BLUETOOTH,
                    android.Manifest.permission.BLUETOOTH_ADMIN,
                    android.Manifest.permission.FOREGROUND_SERVICE,
                    android.Manifest.permission.WAKE_LOCK
                )
            )
    }

    /** The accounts of the last process, for the next one (see [keepAccounts]). */
    private var accounts: ShadowAccountManager? = null

    /** Hands [accounts] to a new process's account manager before its onCreate (held here: the monitor keeps it weakly). */
    private val handAccounts = ApplicationLifecycleCallback { app, stage ->
        val from = accounts?.takeIf { stage == ApplicationStage.PRE_ON_CREATE } ?: return@ApplicationLifecycleCallback
        accounts = null
        val to = Shadow.extract<ShadowAccountManager>(AccountManager.get(app))
        listOf("accounts", "authTokens", "userData", "passwords", "accountFeatures", "packageVisibleAccounts").forEach { name ->
            val field = ShadowAccountManager::class.java.getDeclaredField(name).apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            when (val kept = field.get(from)) {
                is List<*> -> (field.get(to) as MutableList<Any?>).addAll(kept)
                is Map<*, *> -> (field.get(to) as MutableMap<Any?, Any?>).putAll(kept)
            }
        }
    }

    /**
     * A device's accounts outlive the app's process (the system keeps them); Robolectric keeps them in each
     * application's own account manager, so a later process of the same test gets the earlier one's.
     */
    private fun keepAccounts(last: android.app.Application) {
        accounts = Shadow.extract(AccountManager.get(last))
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(handAccounts)
    }

    /** Whether [forgetProcessLifecycle] has forgotten it once (androidx.startup attaches it to the first application only). */
    private var lifecycleForgotten = false

    /**
     * The process lifecycle (foreground, background) that androidx.lifecycle keeps once per process
     * follows the activities of the application it was first attached to; a new process starts it
     * afresh. True when an earlier application had it, so the new one is attached once it exists; also when it was
     * forgotten before and no application attached it since (that process was never created, or its creation failed).
     */
    private fun forgetProcessLifecycle(): Boolean {
        val owner = ProcessLifecycleOwner.get()
        if (owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) return lifecycleForgotten
        lifecycleForgotten = true
        val type = ProcessLifecycleOwner::class.java
        fun set(name: String, value: Any?) = type.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set("registry", LifecycleRegistry(owner))
        set("startedCounter", 0)
        set("resumedCounter", 0)
        set("pauseSent", true)
        set("stopSent", true)
        return true
    }

    /**
     * Compose runs recomposition, its frame clock and the snapshot notices on one dispatcher per JVM
     * (AndroidUiDispatcher.Main), which posts itself to the main looper and its Choreographer once and then
     * only queues until that post has run. Robolectric empties the looper and resets the Choreographer after
     * each test, so a post pending then is lost and every later test's Compose work waits for ever (a list
     * filled after the first composition stays empty). On a device that dispatcher ends with its process: here
     * it is told that nothing is posted, and posts again.
     */
    private fun wakeCompose() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Lets the main looper run while the app's calls to the stand-in take real time on their threads. */
    fun idle(times: Int = 12) = repeat(times) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    /** Lets the main looper run as [idle] does until [condition] holds, for at most [timeoutMs] of real time; true if it held. */
    fun idleUntil(timeoutMs: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            idle(1)
        }
        return true
    }

    /**
     * Signs a seeded user in the way a person does with the e-mail link: the stand-in sends the link
     * (the request the welcome screen makes), and the user opens it in the running onboarding, whose own
     * code swaps it for tokens, stores the account and loads the user. Call after [startProcess].
     */
    fun signIn(email: String) {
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

    /**
     * A client's events run on the main looper against its integrations, which it sets up from its settings a little
     * later; one process's work can reach the next one's looper (one JVM holds them all), so the client starts with
     * no integrations rather than none set, until its own settings come.
     */
    private fun settleIntegrations(client: com.segment.analytics.Analytics) {
        val integrations = com.segment.analytics.Analytics::class.java.getDeclaredField("integrations").apply { isAccessible = true }
        if (integrations.get(client) == null) integrations.set(client, LinkedHashMap<String, Any>())
    }

    /**
     * Taps [view] as a finger does: a touch, down then up, sent through its window at the centre of the view's place on
     * the screen, after the window has laid out. Whatever stands there on top takes it, so a covered control is not
     * reached; fails where the view is not shown, has no size, or its centre is not on the screen (clipped or off it).
     */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check(view.isShown) { "$view is not shown" }
        check(view.width > 0 && view.height > 0) { "$view has no size" }
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val x = place[0] + view.width / 2f
        val y = place[1] + view.height / 2f
        val seen = android.graphics.Rect()
        check(view.getGlobalVisibleRect(seen) && seen.contains(x.toInt(), y.toInt())) { "$view's centre ($x, $y) is off the screen" }
        touch(view.rootView, x, y)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's touch, down then up, sent through the window whose root is [root] at ([x], [y]) in it. */
    fun touch(root: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply {
                root.dispatchTouchEvent(this)
                recycle()
            }
        }
    }

    /**
     * A finger's touch on [node] under [root]: where it lies off screen, its scrolling parent first brings it to the
     * middle, as a finger's swipe would.
     */
    fun touch(root: View, node: SemanticsNode) {
        val scroller = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        val height = root.height.toFloat()
        val centre = node.boundsInWindow.center
        if (scroller != null && (centre.y < 0 || centre.y > height * 0.9f)) {
            scroller.config[SemanticsActions.ScrollBy].action!!(0f, centre.y - height / 2)
            Host.idle(8)   // the scroll animates; a touch while it runs only stops it
        }
        Host.visibleTexts(root)   // lays the form out at its new scroll, as its next frame would
        val now = Host.composeNodes(root).single { it.id == node.id }.boundsInWindow.center
        Host.touch(root, now.x, now.y)
        Host.idle(4)
    }

    /** The Compose semantics nodes (unmerged, or [merged]) of the Compose views under [view], level by level. */
    fun composeNodes(view: View, merged: Boolean = false): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.run { if (merged) rootSemanticsNode else unmergedRootSemanticsNode })) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it), merged) }
        else -> emptyList()
    }

    /**
     * Whether [sheet], drawn in its window as a person sees it (the test's graphics mode NATIVE), stands at the window's
     * foot on a panel of its own, opaque to its edge, with the window clear above it so the screen behind shows there.
     */
    fun standsAtTheFoot(sheet: DialogFragment): Boolean {
        val window = sheet.dialog!!.window!!.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val top = IntArray(2).also { sheet.requireView().getLocationInWindow(it) }[1]
        val bottom = top + sheet.requireView().height
        return bottom == window.height && Color.alpha(drawn.getPixel(window.width / 2, top / 2)) == 0 &&
            Color.alpha(drawn.getPixel(1, bottom - 2)) == 255
    }

    /** The clickable Compose node that shows [label] (itself or a child), or null. */
    fun clickableNode(view: View, label: String): SemanticsNode? = composeNodes(view).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(node) + node.children).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
    }

    /** Taps the clickable Compose node that shows [label]; fails when none does. */
    fun press(view: View, label: String) {
        checkNotNull(clickableNode(view, label)) { "no $label in ${visibleTexts(view)}" }.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Texts of the shown views and of the Compose semantics trees among them, in screen order. A Compose view
     * measures and places what changed since its last layout when it draws; Robolectric draws nothing, so each
     * is laid out here first, as its next frame would (a list filled after its first layout shows its rows).
     */
    fun visibleTexts(view: View): List<String> = shownTexts(view)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> view.measureAndLayoutForTest().let { composeTexts(view.semanticsOwner.unmergedRootSemanticsNode) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> {
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        return own.filter { it.isNotBlank() } + node.children.flatMap { composeTexts(it) }
    }
}
