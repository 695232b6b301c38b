/*
 * Bundles many unrelated zero-argument callbacks into one function object whose behavior is chosen
 * by an integer id, with a single captured object supplying each callback's input. Many ids
 * delegate to another provider and cast its result to a ViewModelStoreOwner, or return a fragment
 * directly. Others update view-model state, build an employee list adapter, format log text,
 * derive an HTTP user agent, collect descriptors or parse a thread header. The largest branch
 * rasterizes an SVG document into a bitmap drawable. Callers must pair each id with the captured
 * type that its branch casts to.
 */
package app.events2

import Z7.d
import V5.B_2
import app.deleteaccount.DeleteAccountFragment
import app.actionmenu.ActionMenuFragment
import actions.EditScheduleLambda
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.ViewModelStoreOwner
import b0.B0_2
import b0.W_2
import b0.u_2
import app.ui.home.FragmentAccessor
import app.ui.home.Mode
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel
import app.employee.directory.DialogArgumentsProvider
import app.ui.employees.EmployeeAdapter
import employees.EmployeeListSource
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import m.D_2
import m.g
import mj.s_2
import app.userdocument.review.ReviewFragmentSource
import schedule.EmployeeSelectedLambda
import app.employees.component.HomeScheduleController
import session.SessionViewModel
import app.signup.flow.SignUpFragmentAction
import splash.SplashFragmentProvider
import splash.SplashState
import splash.SplashStep
import app.sso.SSOFragmentOwnerLambda
import tj.U_2
import app.core4.requirePrimaryNavigationFragment
import app.core4.requireValue
import app.ui.vr.VirtualAssistantSetupActionLambda
import app.userdocument.welcome.WelcomeFragmentProvider

/**
 * Each instance is fixed to one branch when it is built, and captured is cast only inside that
 * branch, so a mismatched id and object fails with ClassCastException when invoked, not when
 * constructed.
 */
class SwitchingLambda(
    @JvmField val captured: Any?,
    @JvmField val id: Int,
) : Lambda<Any?>(0),
    () -> Any? {
    /**
     * Ignores source and stores the event under id 0, so invoking this instance records that
     * event.
     */
    constructor(source: d?, event: oc.a_2) : this(event, 0)

    /**
     * Ids 0 through 28 have their own branches. Every other id falls to the last branch, which
     * expects a qj.c_2. That branch keeps the keys of its map whose b.e().d() holds and that are
     * not in pj.g.c, then maps each one through i().
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                val sdk = mc.a_2.a
                // String literals are interned, so every synchronized block on the same literal in
                // the process shares one monitor; d() runs before that lock is taken.
                sdk.d()
                val event = captured as oc.a_2
                // Records the event while holding the SDK's event lock.
                synchronized("sdk_events_lock") { sdk.c().k(event) }
                Unit
            }
            // Builds the scheduled-home adapter from the signed-in user's employee id, the
            // session's secondary color and two flags from the feature config. The select and edit
            // callbacks are further lambdas that wrap the same controller under ids 0 and 2.
            1 ->
                (captured as HomeScheduleController).let { controller ->
                    val user = (controller.employeesViewModel.session as SessionViewModel).requireUser()
                    val employeesViewModel = controller.employeesViewModel
                    val appConfig = employeesViewModel.appManager.featureConfig
                    val isFavoriteEnabled = appConfig.employeeFavoriting
                    val secondaryColor = (employeesViewModel.session as SessionViewModel).getSecondaryColor()

                    EmployeeAdapter(
                        EmployeeListSource.EMPLOYEE_SCHEDULED_HOME,
                        user.employeeId,
                        secondaryColor,
                        isFavoriteEnabled,
                        appConfig.employeeSignInStatus,
                        EmployeeSelectedLambda(controller, 0),
                        EditScheduleLambda(controller, 2),
                        null,
                    )
                }
            // Ids 2, 3, 4, 10, 20 and 24 defer to another provider, so a result that is not a
            // ViewModelStoreOwner throws ClassCastException here.
            2 -> (captured as SignUpFragmentAction).invoke() as ViewModelStoreOwner
            3 -> (captured as ReviewFragmentSource).invoke() as ViewModelStoreOwner
            4 -> (captured as SplashFragmentProvider).invoke() as ViewModelStoreOwner
            5 ->
                (captured as SplashViewModel).run {
                    officeLocationManager.fetchImmediately()
                    stateLiveData.value =
                        SplashState(
                            SplashStep.NAVIGATION,
                            stateLiveData.requireValue().error,
                        )

                    Unit
                }
            // Parses the source into an SVG tree, works out its intrinsic size, scales it to the
            // requested size and draws it onto a new bitmap. Each access to the root element
            // checks it for null and throws IllegalArgumentException for an empty document.
            6 -> {
                val decoder = captured as D_2
                val svg = decoder.b.x().use { src -> P0.d().g(src.b0()) }
                val rootElement = svg.t as W_2? ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox =
                    rootElement
                        .o
                        ?.run { RectF(a, b, a(), b()) }
                val svgWidth: Float
                val svgHeight: Float
                // The intrinsic size comes from the viewBox when there is one, otherwise from the
                // document's own width and height.
                if (viewBox != null) {
                    svgWidth = viewBox.width()
                    svgHeight = viewBox.height()
                } else {
                    if ((svg.t as W_2?) == null) throw IllegalArgumentException("SVG document is empty")
                    svgWidth = svg.F().c
                    if ((svg.t as W_2?) == null) throw IllegalArgumentException("SVG document is empty")
                    svgHeight = svg.F().d
                }
                val size = decoder.c.e
                // Defaults to 512x512.
                val svgSize =
                    when (decoder.c.d) {
                        // In this case, a non-positive intrinsic dimension becomes 512. Otherwise
                        // each target dimension is computed by Df.a_2.a from decoder.c.d and size.
                        w.i.c ->
                            Pair(
                                if (svgWidth > 0f) svgWidth else 512f,
                                if (svgHeight > 0f) svgHeight else 512f,
                            )
                        else -> Pair(Df.a_2.a(decoder.c.d.a, size), Df.a_2.a(decoder.c.d.b, size))
                    }
                val srcWidth = svgSize.first.toFloat()
                val srcHeight = svgSize.second.toFloat()
                val dstWidth: Int
                val dstHeight: Int
                // Example: a 100x50 SVG with a 200x200 target gives ratios 2 and 4. Ordinal 0
                // takes 4 and yields 400x200, which covers the target; ordinal 1 takes 2 and
                // yields 200x100, which fits inside it.
                if (svgWidth > 0f && svgHeight > 0f) {
                    val widthPercent = srcWidth / svgWidth
                    val heightPercent = srcHeight / svgHeight
                    val scale =
                        when (decoder.c.e.ordinal) {
                            0 -> max(widthPercent, heightPercent)
                            1 -> min(widthPercent, heightPercent)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    dstWidth = (scale * svgWidth).toInt()
                    dstHeight = (scale * svgHeight).toInt()
                } else {
                    dstWidth = srcWidth.roundToInt()
                    dstHeight = srcHeight.roundToInt()
                }
                // A viewBox of 0 0 width height together with a root width and height of 100%
                // makes SVG scaling stretch the content to the bitmap. Without the viewBox, the
                // percentages would resize only the viewport.
                if (viewBox == null && svgWidth > 0f && svgHeight > 0f) {
                    // Set the viewBox if it is missing.
                    (
                        svg.t as W_2?
                            ?: throw IllegalArgumentException("SVG document is empty")
                    ).o = u_2(0f, 0f, svgWidth, svgHeight)
                }

                // Size the root element to the whole bitmap.
                (svg.t as W_2? ?: throw IllegalArgumentException("SVG document is empty")).r =
                    P0.d.u("100%")
                (svg.t as W_2? ?: throw IllegalArgumentException("SVG document is empty")).s =
                    P0.d.u("100%")
                // A null or HARDWARE config becomes ARGB_8888, because createBitmap rejects
                // HARDWARE and a Canvas needs a mutable bitmap.
                val config = decoder.c.b
                val bitmap =
                    Bitmap.createBitmap(
                        dstWidth,
                        dstHeight,
                        if (config == null || config == Bitmap.Config.HARDWARE) {
                            Bitmap.Config.ARGB_8888
                        } else {
                            config
                        },
                    )
                // CSS passed in the "coil#css" extra is scanned and parsed into the render
                // options; when there is none, plain options are created further down.
                val css = decoder.c.l.a("coil#css") as String?
                var renderOptions: H9.b_2? = null
                if (css != null) {
                    renderOptions = H9.b_2(12)
                    val parser = Bf.l_2(2, 3)
                    val scanner = b0.d(css)
                    scanner.M()
                    renderOptions.s = parser.f(scanner)
                }
                val canvas = Canvas(bitmap)
                if (renderOptions == null) {
                    renderOptions = H9.b_2(12)
                }
                if ((renderOptions.t as u_2?) == null) {
                    // Use the whole canvas as the viewport when none is set.
                    val devW = canvas.width.toFloat()
                    val devH = canvas.height.toFloat()
                    renderOptions.t = u_2(0f, 0f, devW, devH)
                }
                // Renders the tree onto the canvas, then wraps the bitmap as a drawable using the
                // resources from decoder.c.a, passing true to g.
                B0_2(canvas).T(svg, renderOptions)
                g(BitmapDrawable(decoder.c.a.resources, bitmap), true)
            }
            7 ->
                (captured as m0.i).run {
                    // Locale.US keeps the formatting of the message independent of the device
                    // locale.
                    String.format(Locale.US, "Feature \"%s\" has no event receiver registered, ignoring event.", b.name)
                }
            // Ids 8 and 22 return the captured fragment itself.
            8 -> (captured as ActionMenuFragment)
            // Ids 9 and 23 invoke a nested instance, so that instance's own id decides what is
            // produced before the cast.
            9 -> (captured as SwitchingLambda).invoke() as ViewModelStoreOwner
            10 -> (captured as WelcomeFragmentProvider).invoke() as ViewModelStoreOwner
            11 -> {
                // Takes the descriptors from the supertypes of the containing class and groups
                // them by name, then by whether each one is an Ei.u_2. Only the Ei.u_2 groups
                // receive the scope's functions with the same name. fj.j.c.h reports into result
                // through mj.g. The value returned is Cj.m_2.d(result) followed by all of the
                // scope's functions.
                val scope = captured as mj.h
                val functions = scope.h()
                val result = ArrayList<Any>(3)
                val containingClass = scope.b
                val superDescriptors =
                    containingClass
                        .p()
                        .c()
                        .flatMap { B_2.a(it.B(), null, 3) }
                        .filterIsInstance<Ei.c_2>()
                for ((name, group) in superDescriptors.groupBy { it.name }) {
                    for ((isFunction, descriptors) in group.groupBy { it is Ei.u_2 }) {
                        fj.j.c.h(
                            name,
                            descriptors,
                            if (isFunction) functions.filter { it.name == name } else emptyList(),
                            containingClass,
                            mj.g(result, scope),
                        )
                    }
                }
                Cj.m_2.d(result) + functions
            }
            // Ids 12 and 13 work on the captured object's own data: 12 passes B_2.a(b, null, 3) to
            // i, and 13 builds a new U_2 from f().
            12 ->
                (captured as s_2).run { i(B_2.a(b, null, 3)) }
            13 ->
                (captured as U_2).run { U_2(f()) }
            // Five ids share the same delegation to a FragmentAccessor.
            14, 15, 16, 17, 18 -> (captured as FragmentAccessor).invoke() as ViewModelStoreOwner
            19 ->
                (captured as CheckInActionMenuViewModel).run {
                    val state = uiState
                    // Switches the check-in menu to desk-release mode; copy keeps every other
                    // field of the current state.
                    state.value = state.requireValue().copy(Mode.RELEASE_DESK)

                    Unit
                }
            20 -> (captured as SSOFragmentOwnerLambda).invoke() as ViewModelStoreOwner
            21 -> {
                val property = System.getProperty("http.agent")
                val provider = captured as V6.b_2
                // Keeps tabs and printable ASCII; a blank agent is replaced by one built from the device info.
                var userAgent = property?.filter { it == '\t' || (it >= ' ' && it < '\u007f') } ?: ""
                if (userAgent.isBlank()) {
                    val deviceInfo = provider.w as B0.a_2
                    val osVersion = deviceInfo.e()
                    val deviceModel = deviceInfo.d()
                    val deviceBuild = deviceInfo.c()
                    userAgent =
                        "Datadog/${provider.v as String} (Linux; U; Android $osVersion; $deviceModel Build/$deviceBuild)"
                }
                userAgent
            }
            22 -> (captured as DeleteAccountFragment)
            23 -> (captured as SwitchingLambda).invoke() as ViewModelStoreOwner
            24 -> (captured as VirtualAssistantSetupActionLambda).invoke() as ViewModelStoreOwner
            // Ids 25 to 27 resolve the primary navigation fragment of the dialog held by the
            // provider.
            25, 26, 27 -> (captured as DialogArgumentsProvider).dialog.requirePrimaryNavigationFragment()
            // The matcher is returned with find() already run. Group 1 is the quoted name, and
            // groups 2 to 4 hold prio, tid and state. For example, "main" prio=5 tid=1 Runnable
            // gives main, 5, 1 and Runnable, and a group whose part is absent is null.
            28 ->
                (captured as p9.q_2).run {
                    // Splits a thread header line into name, priority, id and state.
                    Pattern
                        .compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*", 0)
                        .matcher(a)
                        .apply { find() }
                }
            else ->
                ((captured as qj.c_2).B.w as LinkedHashMap<cj.b_2, *>)
                    .keys
                    .filter { it.b.e().d() && !pj.g.c.contains(it) }
                    .map { it.i() }
        }
}
