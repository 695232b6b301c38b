/*
 * Starts the onboarding screen through a chain of steps selected by tag. Tag 0 launches
 * OnboardingActivity on the activity returned by c_2.h_2.c(), passing welcomeState in the
 * "welcome_state" extra. Tag 1 stops if e_2.w() is true, otherwise it passes a tag-2 task to
 * xe.a_2.k and disposes taskDispatcher.t. Any other tag hands a tag-0 task to z_2. Through
 * OnboardingEventListener the order is tag 1 after the 1000 ms delay, then tag 2, then tag 0.
 */
package app.onboarding

import Bb.z_2
import C9.a_2
import Eb.e_2
import U5.i6_2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import com.instabug.bug.onboardingbugreporting.OnboardingActivity
import app.reporting.c_2
import app.reporting.u_2

class WelcomeMessageTask : Runnable {
    private val taskDispatcher: u_2
    private val welcomeState: Int
    private val tag: Int

    /**
     * This constructor always sets tag 0, which is the launching step.
     */
    constructor(welcomeState: Int, taskDispatcher: u_2) {
        this.welcomeState = welcomeState
        this.taskDispatcher = taskDispatcher
        this.tag = 0
    }

    constructor(taskDispatcher: u_2, welcomeState: Int, tag: Int) {
        this.taskDispatcher = taskDispatcher
        this.welcomeState = welcomeState
        this.tag = tag
    }

    override fun run() {
        when(tag) {
            0 -> {
                val activity = c_2.h_2.c()
                // With no activity, or one that is finishing, the task does nothing.
                if (activity != null && !activity.isFinishing) {
                    val intent = Intent(activity, OnboardingActivity::class.java).apply {
                        putExtra("welcome_state", welcomeState)
                    }
                    // On API 33 and later, resolveActivity is given the flags from a_2.c();
                    // earlier versions pass 0.
                    val resolved = if (Build.VERSION.SDK_INT >= 33) {
                        activity.packageManager.resolveActivity(intent, a_2.c()) != null
                    } else {
                        activity.packageManager.resolveActivity(intent, 0) != null
                    }
                    // When nothing resolves, the failure is reported through i6_2.c and nothing is
                    // thrown. Example: state 3 gives the message "Failed to show welcome message
                    // with state: 3", then "due to error at: " and "OnboardingActivity" on
                    // separate lines.
                    if (resolved) {
                        activity.startActivity(intent)
                    } else {
                        val currentThrottlingStateRegistry =
                            "Failed to show welcome message with state: $welcomeState\ndue to error at: "
                        val runtimeException = ActivityNotFoundException("OnboardingActivity")
                        i6_2.c(0, "${currentThrottlingStateRegistry}\n${if (runtimeException.message == null) "" else runtimeException.message}", runtimeException)
                    }
                }
            }

            1 -> {
                if (e_2.w()) {
                    return
                }
                xe.a_2.k(WelcomeMessageTask(taskDispatcher, welcomeState , 2))
                (taskDispatcher.t as Hb.e_2?)?.dispose()
                // Clearing t after disposal means a later step can't dispose the same object
                // twice.
                taskDispatcher.t = null
            }
            else -> {
                z_2.d().g(WelcomeMessageTask(welcomeState , taskDispatcher))
            }
        }
    }
}
