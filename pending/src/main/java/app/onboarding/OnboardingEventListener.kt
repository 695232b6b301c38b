/*
 * Handles events in one of two modes chosen by tag. In mode 0, an event whose a field is "session"
 * may hand a tag-0 WelcomeMessageTask to z_2. It then disposes and clears taskDispatcher.t. In any
 * other mode, an event of type i schedules a tag-1 WelcomeMessageTask to run after 1000 ms.
 */
package app.onboarding

import Bb.z_2
import Eb.e_2
import Gb.i
import Gb.m_2
import Gb.v_2
import Hb.f
import app.reporting.u_2
import java.util.concurrent.TimeUnit

class OnboardingEventListener(
    private val taskDispatcher: u_2,
    private val welcomeState: Int,
    private val tag: Int,
) : f<v_2> {
    override fun a(ev: v_2) {
        when(tag) {
            0 -> {
                if (ev.a == "session") {
                    // The task is handed on only for an m_2 event and only while e_2.w() is false.
                    // The disposal below runs for every "session" event.
                    if (ev is m_2 && !e_2.w()) {
                        z_2.d().g(WelcomeMessageTask(welcomeState, taskDispatcher))
                    }

                    (taskDispatcher.t as Hb.e_2?)?.dispose()
                    taskDispatcher.t = null
                }
            }
            else -> {
                if (ev is i) {
                    xe.a_2.b().b.schedule(
                        J5.a_2(WelcomeMessageTask(taskDispatcher, welcomeState, 1), 5),
                        1000,
                        TimeUnit.MILLISECONDS
                    )
                }
            }
        }
    }
}
