/*
 * Bundles five unrelated one-argument callbacks in one class: caseId picks the branch in invoke,
 * which casts the four captures and the argument to the types that branch needs and always returns
 * Unit. Branch 0 starts an in-app update from fetched update info, with the same checks as
 * InAppUpdater.onUpdateInfo. Branch 1 stores elapsed time and restarts a timer job. Branch 2
 * finishes loading a user into the session, either for a returning session or after adding a new
 * account. Branch 3 applies a list choice to a form field, and any other caseId runs attempts
 * until a shared flag turns true. Captures must be passed in the order each branch casts them, or
 * invoke throws ClassCastException.
 */
package app.core

import android.accounts.Account
import android.content.IntentSender
import android.os.Bundle

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.mireno.app.imageloader.ClearImageCacheWorker
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.data.core.models.TokenResponse

import app.schema.FormField
import invite.FieldValueChanged
import model.User
import session.AccountUserRepository
import session.LoginState
import session.SessionManager
import util.DateUtils
import util.TokenResponseMapper

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import timber.log.Timber

/**
 * The meaning of each capture depends on caseId, and any caseId outside 0 to 3 falls into the last
 * branch.
 */
class SessionCallback(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val caseId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the timer callback: the arguments fill captures 1 to 4 in the order branch 1 reads
     * them, and caseId is fixed at 1.
     */
    constructor(
        totalSpentTime: Ref.ObjectRef<Any?>,
        currentTimerCoroutineJob: Ref.ObjectRef<Any?>,
        onTick: (Any?) -> Any?,
        scope: LifecycleCoroutineScope
    ) : this(totalSpentTime, currentTimerCoroutineJob, onTick, scope, 1)

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val state = p1 as l6.a_2
                val inAppUpdater = capture1 as InAppUpdater
                val updateStatus = state.a
                // The flow is considered only for status 2 or 3, and only when the lookup for the
                // update type's ordinal gives a non-null result.
                if ((updateStatus == 2 || updateStatus == 3) &&
                    state.a(l6.l_2.a(inAppUpdater.updateType.ordinal)) != null
                ) {
                    // A missing staleness value counts as 7, so it passes the check; a reported 3
                    // days skips the update, while 7 or more starts it.
                    val stalenessDays = state.b ?: 7
                    if (stalenessDays.toInt() >= 7) {
                        val manager = inAppUpdater.appUpdateManager as l6.e_2
                        val listener = capture2 as n6.a_2?
                        // Register the install state listener before starting the flow
                        synchronized(manager) {
                            val registry = manager.b
                            synchronized(registry) {
                                registry.a.c("registerListener")
                                // A null listener throws after the log call but before anything is
                                // added, so the registry is left unchanged.
                                if (listener == null) {
                                    throw NullPointerException("Registered Play Core listener should not be null.")
                                }
                                registry.d.add(listener)
                                registry.a()
                            }
                        }
                        try {
                            val ordinal = inAppUpdater.updateType.ordinal
                            // Ordinals 0 and 1 are passed on unchanged as the flow type, and any
                            // other ordinal starts nothing. Only SendIntentException is caught and
                            // logged; other exceptions propagate to the caller.
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    val updateManager = inAppUpdater.appUpdateManager as l6.e_2
                                    val appUpdateInfo = (capture3 as j6.r_2).h() as l6.a_2
                                    updateManager.a(appUpdateInfo, 1, capture4 as w1.b_2)
                                }
                            } else {
                                val updateManager = inAppUpdater.appUpdateManager as l6.e_2
                                val appUpdateInfo = (capture3 as j6.r_2).h() as l6.a_2
                                updateManager.a(appUpdateInfo, 0, capture4 as w1.b_2)
                            }
                        } catch (sendIntentException: IntentSender.SendIntentException) {
                            Timber.e(sendIntentException)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val totalSpentTime = capture1 as Ref.ObjectRef<Any?>
                // The new total is stored before the job check, so a job that is already running
                // reads the latest value through the shared ref.
                totalSpentTime.element = p1
                val currentTimerCoroutineJob = capture2 as Ref.ObjectRef<Any?>
                val timerJob = currentTimerCoroutineJob.element as Hj.l0_2?
                if (timerJob == null || timerJob.x()) {
                    val coroutine = TimerTickCoroutine(capture3 as (Any?) -> Any?, totalSpentTime, null)
                    currentTimerCoroutineJob.element =
                        Hj.F.z(capture4 as LifecycleCoroutineScope, null, null, coroutine, 3)
                }
                return Unit
            }
            2 -> {
                val user = p1 as User
                val loginState = capture1 as LoginState
                val isForSwitch = loginState.isReturningSession
                val sessionManager = capture2 as SessionManager
                // For a returning session the account already exists, so only the current user is
                // set and published, and the daily cache-clear work is scheduled.
                if (isForSwitch) {
                    (sessionManager.userRepository as AccountUserRepository).setCurrentUser(user)
                    (sessionManager.userEventsManager as UserEventsManager).onUserLoaded(user)
                    SessionManager.updateCurrentUser(sessionManager, user)
                    val workManager = sessionManager.workManagerLazy.value as WorkManager
                    val date = Date()
                    // Runs once a day with a 5-hour flex window. The first run is delayed by the
                    // milliseconds from now to DateUtils.startOfNextDay(now); if that is two hours
                    // ahead, the delay is 7,200,000 ms.
                    val request = PeriodicWorkRequest.Builder(
                        ClearImageCacheWorker::class.java,
                        1L,
                        TimeUnit.DAYS,
                        5L,
                        TimeUnit.HOURS
                    )
                        .setConstraints(Constraints.NONE)
                        .setInitialDelay(
                            DateUtils.startOfNextDay(date).time - date.time,
                            TimeUnit.MILLISECONDS
                        )
                        .addTag("EnvoyClearImageCache")
                        .build()
                    // A unique name with the UPDATE policy means repeated logins update the one
                    // periodic job instead of adding another.
                    workManager.enqueueUniquePeriodicWork(
                        "EnvoyClearCache",
                        ExistingPeriodicWorkPolicy.UPDATE,
                        request
                    )
                } else {
                    val tokenResponse = capture3 as TokenResponse?
                    if (tokenResponse == null) {
                        Timber.e("Failed to load user data, not a returning user session or no tokenResponse provided.")
                        throw IllegalStateException()
                    }
                    val repository = sessionManager.userRepository as AccountUserRepository
                    val bundle = Bundle()
                    for (entry in TokenResponseMapper.toMap(tokenResponse).entries) {
                        // Every key and value is cast to String, so a non-String entry throws
                        // ClassCastException part-way through filling the bundle.
                        bundle.putString(entry.key as String, entry.value as String)
                    }
                    val accountType = repository.accountConfig.accountType
                    val accountName = user.accountName
                    val account = Account(accountName, accountType)
                    val accountManager = repository.accountManager
                    // capture4 is passed as the account password, and the bundle carries the
                    // mapped token fields as user data.
                    accountManager.addAccountExplicitly(account, capture4 as String?, bundle)
                    accountManager.setAuthToken(account, tokenResponse.tokenType, tokenResponse.accessToken)
                    repository.reloadAccounts()
                    // The new account is expected to be last after the reload; with 3 accounts
                    // index 2 is selected, and an empty list falls back to 0.
                    val index: Int
                    if (repository.accounts.size == 0) {
                        Timber.e("Added account but account list size is 0")
                        index = 0
                    } else {
                        index = repository.accounts.size - 1
                    }
                    repository.selectAccount(index)
                    // The selection is checked by name. On a mismatch the account with the new
                    // name is selected by its position, or index 0 if none has that name, and only
                    // in that case is the selection persisted.
                    if (repository.accounts.size > 0 && account.name != null) {
                        val currentAccount = repository.currentAccount()
                        if (currentAccount?.name != account.name) {
                            var accountSearched: Account? = null
                            for (next in repository.accounts) {
                                if (next.name == accountName) {
                                    accountSearched = next
                                    break
                                }
                            }
                            val accountNames = repository.accounts.map { it.name }.joinToString(", ")
                            if (accountSearched != null) {
                                Timber.e("Current user is not the last one. Accounts: $accountNames currentUser: $accountName")
                                repository.selectAccount(repository.accounts.indexOf(accountSearched))
                            } else {
                                repository.selectAccount(0)
                                Timber.e("Account is not in the list? Accounts: $accountNames currentUser: $accountName")
                            }
                            repository.persistSelection()
                        }
                    }
                    (repository.userEventsManager as UserEventsManager).onUserLoaded(user)
                    repository.setCurrentUser(user)
                    SessionManager.updateCurrentUser(sessionManager, user)
                    // linkedMapOf keeps insertion order; the login event is tracked only on this
                    // new-login path, not for returning sessions.
                    val properties = linkedMapOf("login_method" to loginState.loginMethod)
                    sessionManager.eventTracker.track("MOBILE_LOGGED_IN", "Logged In", properties = properties)
                }
                return Unit
            }
            3 -> {
                // p1 indexes the captured list, so an index outside it throws
                // IndexOutOfBoundsException before the view or view model is touched.
                val index = (p1 as Number).toInt()
                val selected = (capture1 as ArrayList<*>)[index] as String
                (capture2 as ItemLineTextView).setFooterText(selected)
                val viewModel = (capture3 as SydaLiaActivity).viewModel
                val fieldId = (capture4 as FormField).id
                // The footer text and the view model receive the same selected string, which keeps
                // the shown value and the form state in step.
                viewModel.onFieldChanged(FieldValueChanged(fieldId, selected))
                return Unit
            }
            else -> {
                val forkingPoint = p1 as tj.H_2
                // The forking point's flag is shared across iterations: once an attempt returns
                // true, the later elements still build an attempt but never invoke it.
                for (stackElementValue in capture1 as ArrayList<wj.e_2>) {
                    val lastElement = capture4 as wj.e_2
                    val owner = capture2 as tj.K_2
                    val context = capture3 as uj.b_2
                    // Each attempt gets the owner, the context, the current element, the captured
                    // last element and the value 5.
                    val attempt = unnamed.e_2(owner, context, stackElementValue, lastElement, 5)
                    if (forkingPoint.a) {
                        continue
                    }
                    forkingPoint.a = attempt.invoke() as Boolean
                }
                return Unit
            }
        }
    }
}
