/*
 * Each step is added inside one synchronized block on the list, so the size check, eviction and
 * append happen as a single unit for any other code that also locks steps.
 */
package app.reporting

import diagnostics.ErrorReporter
import logging.ErrorMessages
import logging.SdkLogger
import steps.StepsSink
import usersteps.UserStep
import java.util.ArrayList
import java.util.Collections

// Keeps the latest 100 user steps, dropping the oldest when full.
class UserStepsBuffer : StepsSink<UserStep> {
    /**
     * Collections.synchronizedList uses the list itself as its lock, which is why addScreen
     * synchronizes on steps.
     */
    val steps: MutableList<UserStep> = Collections.synchronizedList(ArrayList(100))

    override fun addScreen(screen: UserStep) {
        synchronized(steps) {
        try {
            // With 100 entries, index 0 is removed and the new step appended, so the size stays at
            // 100.
            if (steps.size >= 100) {
                steps.removeAt(0)
            }
        } catch (removeError: Throwable) {
            val message = ErrorMessages.format("Error while removing step from user steps", removeError)
            ErrorReporter.log(0, message, removeError)
            SdkLogger.error("IBG-Core", message, removeError)
        }

        try {
         // The append is attempted even if eviction failed; errors from either step are logged,
         // not thrown.
         steps.add(screen)
        } catch (addError: Throwable) {
            val message = ErrorMessages.format("Error while adding step to user steps", addError)
            ErrorReporter.log(0, message, addError)
            SdkLogger.error("IBG-Core", message, addError)
        }
        }
    }
}
