/*
 * Packs a kind number, a target and an argument into a no-argument function whose invoke casts the
 * two values to the types that kind expects and runs that kind's step. The secondary constructors
 * fix the kind for four pairings, so their callers never choose a number. Side-effect kinds return
 * Unit, while kinds 2, 3, 7, 14, 16, 17, 21, 22, 25 and 28 return a computed value, such as a
 * message string, a name-to-index map or a database. A kind outside 0 to 28 falls through to the
 * WelcomeFragment branch. A target or argument of the wrong type for its kind fails with a cast
 * exception only when the action is invoked.
 */
package app.ui.composables

import U5.i6_2
import V5.S3_2
import com.instabug.library.util.InstabugSDKLogger
import app.util2.AnalyticsHelpers
import android.app.Activity
import android.os.Build
import androidx.sqlite.db.SupportSQLiteDatabase
import app.card.actions.CardLoadState
import app.card.actions.CardState
import com.mireno.app.ui.models.RecipientListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailFragment
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel
import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.InviteType
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.google.android.gms.internal.measurement.C1_2
import email.EmailIntent
import onboarding.email.EmailState
import fields.FieldOption
import intents.IntentBuilder
import app.sydalia.InviteVisitorLambda
import app.sydalia.SydaLiaState
import app.sydalia.OptionSelectLambda
import app.sydalia.PickSingleOptionIntent
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.internal.JsonException
import analytics.LoadTimeTracker
import app.card.CardModel
import app.card.EntryCard
import app.models.parcelable.Location
import items.ScheduleItem
import app.card.VisitCard
import app.home.signin.OfficeCardComponentHandler
import app.home.signin.OfficeCardComponentState
import app.home.signin.SignOutConfirmIntent
import app.reservation.ReservationCallbacks
import app.reservation.ReservationComponentState
import app.reservation.ReservationUpdateType
import schedule.sheet.ScheduleSheetComponentState
import schedulesheet.ScheduleSheetStatus
import splash.SplashAction
import messages.Messages
import app.core4.IntervalUtils
import app.core4.LiveDataUtils
import app.onboarding.welcome.WelcomeIntent
import app.onboarding.welcome.WelcomeState

// Runs one of several small actions, chosen by kind, on a target and an argument
class DispatchingAction(private val kind: Int, private val target: Any?, private val argument: Any?) : () -> Any? {

    /**
     * Kind 21 makes the tag the target and the entry the argument, so invoking gives the key
     * message: an entry with key "my key" and tag "my_key" yields Key "my key" was modified to
     * "my_key" to match our constraints.
     */
    constructor(entry: Map.Entry<*, *>, tag: String) : this(21, tag, entry)

    /**
     * Kind 5 passes option.value to the callback, not the option itself, so the callback must
     * accept a String.
     */
    constructor(callback: Function1<*, *>, option: FieldOption) : this(5, callback, option)

    /**
     * Kind 4 hands the whole model to the callback unchanged.
     */
    constructor(callback: Function1<*, *>, model: RecipientListModel) : this(4, callback, model)

    /**
     * Kind 0 passes only the entry's key to the callback and drops its value.
     */
    constructor(callback: Function1<*, *>, entry: Map.Entry<*, *>) : this(0, callback, entry)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as (Any?) -> Any?).invoke((argument as Map.Entry<*, *>).key)
                return Unit
            }
            1 -> {
                (Za.d.c.value as wa.d).b((target as Gb.h).b)
                Wa.b_2.f(argument as Wa.b_2)
                return Unit
            }
            2 -> {
                val serializer = ((target as C1_2).t as (Any?) -> Any?).invoke(argument as wi.d) as Sj.b_2
                return Wj.k_2(serializer)
            }
            3 -> {
                val b = (target as Wj.A_2).a
                val z2: Wj.g0_2 = Wj.z_2(argument as String, b.size)
                for (keyName in b) {
                    z2.j(keyName.name, false)
                }
                return z2
            }
            4 -> {
                val papJson = target as (RecipientListModel) -> Any?
                papJson(argument as RecipientListModel)
                return Unit
            }
            5 -> {
                val x2 = argument as FieldOption
                (target as (String) -> Any?)(x2.value)
                return Unit
            }
            6 -> {
                val i2 = target as Yd.i
                val activity = argument as Activity
                // runCatching holds any exception thrown by the setup, so a failure is logged and
                // never reaches the caller, and kind 6 still returns Unit.
                val error = runCatching {
                    // The setup runs only on API 30 and above. Older versions only log a debug
                    // line.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val b1 = i2.b
                        val reference = b1.b as WeakReference<*>?
                        if ((reference?.get() as Yd.b_2?) == null) {
                            b1.b = WeakReference(Yd.b_2(activity, b1))
                        }
                    } else {
                        InstabugSDKLogger.d("IBG-Core", "Skipping keyboard duration detection")
                    }
                }.exceptionOrNull()
                if (error != null) {
                    // The same message, with the caught error attached, goes to both loggers.
                    val message = S3_2.a("Error while initializing RatingDialogDetection ", error)
                    i6_2.c(0, message, error)
                    InstabugSDKLogger.e("IBG-Core", message, error)
                }
                return Unit
            }
            7 -> {
                // LinkedHashMap keeps the names in the order they are met, index by index.
                val v0: MutableMap<String, Int> = LinkedHashMap<String, Int>()
                val c = argument as Xj.c_2
                val g1 = target as Uj.g
                Yj.k_2.n(g1, c)
                val g1d = g1.d()
                // For each index from 0 below g1.d(), at most one Xj.v_2 is picked from g1.f(i2),
                // and every name it returns is mapped to that index.
                for (i2 in 0 until g1d) {
                    val v = di.u_2.r0(g1.f(i2).filterIsInstance<Xj.v_2>()) as Xj.v_2?
                    if (v != null) {
                        val names: Array<out String>? = v.names()
                        if (names != null) {
                            for (keyName in names) {
                                // The error text calls the element an enum value when getKind()
                                // equals Uj.l_2.b, and a property otherwise.
                                val str: String = if (g1.getKind() == Uj.l_2.b) "enum value" else "property"
                                // A name already mapped to an earlier index throws JsonException,
                                // quoting g1.e for both indexes. For example, "id" suggested at
                                // index 0 and again at index 2 throws instead of overwriting.
                                if (v0.containsKey(keyName)) {
                                    val errorMessage =
                                        "The suggested name '${keyName}' for $str ${g1.e(i2)} is already one of the names for $str " +
                                                "${g1.e(v0.getValue(keyName))} in $g1"

                                    throw JsonException(errorMessage)
                                }
                                v0[keyName] = i2
                            }
                        }
                    }
                }
                val mapOfJsonNames: Map<String, Int> = v0
                // An empty result is returned as emptyMap() instead of the built LinkedHashMap.
                return if (mapOfJsonNames.isEmpty()) emptyMap<String, Int>() else mapOfJsonNames
            }
            8 -> {
                val nameCtr = target as (String) -> Any?
                nameCtr(argument as String)
                return Unit
            }
            9 -> {
                val vm = target as ReservationComponentViewModel
                // The view model's own selected date wins. The argument is used only when that
                // date is null.
                val scDate = vm.selectedDate() ?: (argument as ScheduleDate)
                // When no interval exists for the date, a new Interval built from the date alone
                // is used as the search range.
                val fl: Interval = vm.intervalFor(scDate.date) ?: Interval(scDate.date)
                // Reservations whose interval is null are left out before the search.
                val reservedIntervals = (vm.reservations() as Iterable<Reservation>).mapNotNull { it.interval() }
                // findInterval gets the range bounds, the reserved intervals, the selected date in
                // seconds and 15. Its result feeds both the time range and the split point of the
                // new state.
                val splitPoint = IntervalUtils.findInterval(
                    fl.date,
                    fl.endDate,
                    reservedIntervals,
                    IntervalUtils.toSeconds(scDate.date),
                    15
                )

                val data = vm.state()
                val current = LiveDataUtils.requireValue(data) as ReservationComponentState
                // The state is replaced with a copy of the current value, marked
                // EMPLOYEE_INVITE_DELETED and UNSCHEDULED and carrying the selected date and split
                // point.
                data.value = ReservationComponentState.copy(
                    current,
                    ReservationUpdateType.EMPLOYEE_INVITE_DELETED,
                    vm.scheduleItemFor(scDate),
                    InviteType.UNSCHEDULED,
                    null,
                    scDate,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    vm.timeRangeFor(splitPoint),
                    splitPoint,
                    null,
                    null,
                    null,
                    null,
                    null,
                    247656
                )
                // The refresh runs only after the new state is set, with the date's registration
                // invite and an empty list.
                vm.refreshReservations(scDate, scDate.registrationInvite, emptyList())
                return Unit
            }
            10 -> {
                val rsImpl = target as W1.g
                (rsImpl.t as apm.traces.I_2).c(W1.g(this, 10))
                return Unit
            }
            11 -> {
                val ctr2 = A1.c_2(this, 24)
                apm.traces.I_2.b(ctr2)
                return Unit
            }
            12 -> {
                // Kinds 12 and 13 run the same step: the callbacks receive the schedule item.
                val sendToDatadog = target as ReservationCallbacks
                sendToDatadog.invoke(argument as ScheduleItem)
                return Unit
            }
            13 -> {
                val sendToDatadog = target as ReservationCallbacks
                sendToDatadog.invoke(argument as ScheduleItem)
                return Unit
            }
            14 -> {
                val nameCtr = target as String
                val stackTrace = (argument as Throwable).stackTraceToString()
                // stackTraceToString begins with the throwable's own description line. Dropping
                // that line leaves only the frames, which are reported as the call site.
                val callSite = stackTrace.lines().drop(1).joinToString("\n")
                // Locale.US keeps the formatting independent of the device locale. The target
                // fills the instance name, and the frames follow after a newline.
                return String.format(
                    Locale.US,
                    "SDK instance with name %s is not found, returning no-op implementation. Please make sure " +
                            "to call Datadog.initialize([instanceName]) before getting the instance. SDK instance was " +
                            "requested from:\n%s",
                    nameCtr,
                    callSite
                )
            }
            15 -> {
                // Kind 15 copies the current state with MULTI_SELECT_ERROR, puts the argument in
                // the middle list, empties the other two lists and sets true.
                val vm = target as ScheduleSheetComponentViewModel
                val sd = vm.state()
                val d1 = LiveDataUtils.requireValue(vm.state()) as ScheduleSheetComponentState
                sd.postValue(
                    ScheduleSheetComponentState.copy(
                        d1,
                        ScheduleSheetStatus.MULTI_SELECT_ERROR,
                        emptyList(),
                        argument as List<*>,
                        emptyList(),
                        true,
                        32
                    )
                )
                return Unit
            }
            16 -> {
                // The writable database of the target's s is returned when s exists and the
                // database is non-null. Otherwise the argument is returned as the fallback
                // database.
                return (this.target as dg.j).s?.writableDatabase ?:
                        argument as SupportSQLiteDatabase
            }
            17 -> {
                val driver = target as dg.j
                // Kind 17 compiles the argument as SQL on what x() returns and hands the statement
                // back wrapped in dg.b_2.
                val compileStatement = driver.x().compileStatement(argument as String)
                return dg.b_2(compileStatement)
            }
            18 -> {
                val card = target as CardModel
                // Analytics fire only when the target card is an EntryCard or VisitCard. The
                // logged values, however, come from the card currently held in the view model
                // state, which is a separate source.
                val signable = card is EntryCard || card is VisitCard
                val vm1 = argument as CardViewModel
                if (signable) {
                    val z = (LiveDataUtils.requireValue(vm1.cardState()) as CardState).card
                    // Entry cards log their registration's location. Visit cards log the visitor's
                    // id and location, and both are null when there is no visitor.
                    if (z is EntryCard) {
                        val locationId1 = z.registration.locationId
                        // The timestamp is the default Date.toString() text of the current time.
                        AnalyticsHelpers.trackSignOut(vm1.analytics, z.id, z.label, locationId1, z.status.toString(), Date().toString())
                    } else if (z is VisitCard) {
                        val p01 = z.visitor?.id
                        val locationId1 = z.visitor?.locationId
                        AnalyticsHelpers.trackSignOut(vm1.analytics, p01, z.label, locationId1, z.status.toString(), Date().toString())
                    }
                }

                // The state moves to SIGNED_OUT for every card type, whether or not analytics were
                // sent.
                vm1.cardState().setValue(
                    CardState.copy(
                        LiveDataUtils.requireValue(vm1.cardState()) as CardState,
                        CardLoadState.SIGNED_OUT, null, 0, 0, null, null, null, 126
                    )
                )
                return Unit
            }
            19 -> {
                val model = (target as EmailFragment).viewModel
                val id = (argument as EmailState).identifier
                // The message is built before the check but used only when the identifier is null.
                // In that case nothing is sent to the view model.
                val message = Messages.classMessage(String::class.java, " is not found.")
                if (id == null) {
                    throw IllegalStateException(message)
                }
                model.onIntent(EmailIntent(id))
                return Unit
            }
            20 -> {
                val officeCardViewModel = (target as OfficeCardComponentHandler).viewModel
                val intentJson = argument as OfficeCardComponentState
                // A state without a card throws before any intent is sent.
                val card = intentJson.card()
                    ?: throw IllegalStateException("No card provided when attempting to sign out.")

                officeCardViewModel.handleIntent(SignOutConfirmIntent(card))
                return Unit
            }
            21 -> {
                val entry = argument as Map.Entry<*, *>
                val key = entry.key
                // Here the target is the modified key. Kind 22 reverses the roles: its target is
                // the original tag and its argument is the new one.
                return "Key \"${key}\" was modified to \"${target as String}\" to match our constraints."
            }
            22 -> {
                return "tag \"${target as String}\" was modified to \"${argument as String}\" to match our constraints."
            }
            23 -> {
                val str = argument as String
                val contRef = target as SplashViewModel
                val holder = SplashAction(contRef, str, 0)
                // The intent is sent first, and then the splash-to-home start entry is removed
                // from LoadTimeTracker.startTimes.
                contRef.onIntent(IntentBuilder.build(holder))
                LoadTimeTracker.startTimes.remove("Load Time - Splash Screen to Home Screen")
                return Unit
            }
            24 -> {
                (pf.b_2.d.value as wa.d).b(target as String)
                mf.t_2.h(argument as mf.t_2)
                return Unit
            }
            25 -> {
                val xvj = argument as o0.n_2
                // The argument's b is printed as the status code. For example, target "upload"
                // with b = 500 gives "upload failed because of an unknown error (status code =
                // 500); the batch was dropped."
                return "${target as String} failed because of an unknown error (status code = ${xvj.b}); the batch was dropped."
            }
            26 -> {
                val swj = target as SydaLiaActivity
                val nj = LiveDataUtils.requireValue(swj.viewModel.state()) as SydaLiaState
                val setitwOut: List<Location> = argument as List<Location>

                // indexOfFirst gives -1 when no location matches the selected id, and that -1 is
                // passed on as the picked index.
                val targetLocationIndex: Int = setitwOut.indexOfFirst { it.id == nj.selectedLocationId }
                val activityRq = swj.viewModel
                // The title comes from a string resource looked up on the activity.
                val str2: String = swj.getString(2132019264)

                activityRq.dispatch(
                    PickSingleOptionIntent(
                        str2,
                        targetLocationIndex,
                        setitwOut.map { location: Location ->
                            location.displayName ?: location.name
                        },
                        OptionSelectLambda(swj, setitwOut),
                        InviteVisitorLambda(swj, 6),
                        InviteVisitorLambda(swj, 7)
                    )
                )
                return Unit
            }
            27 -> {
                (p9.d.c.value as wa.d).b((target as Gb.h).b)
                p9.i.i(argument as p9.i)
                return Unit
            }
            28 -> {
                val onError = (target as pj.A_2).a
                return (onError.t as pj.i)
                    .e.t(argument as Xi.Q_2, onError.u as Zi.f)
            }
            else -> {
                // Every kind not matched above, including any outside 0 to 28, lands here and
                // behaves like kind 19 for the welcome screen: a null identifier throws
                // IllegalStateException.
                val model = (target as WelcomeFragment).viewModel
                val cheessd = (argument as WelcomeState).identifier
                val message = Messages.classMessage(String::class.java, " is not found.")
                if (cheessd == null) {
                    throw IllegalStateException(message)
                }
                model.onIntent(WelcomeIntent(cheessd))
                return Unit
            }
        }
    }
}
