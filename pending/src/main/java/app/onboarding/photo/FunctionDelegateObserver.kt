/*
 * Adapts one lambda to the lifecycle Observer interface so it can be registered with LiveData. The
 * integer kind chooses which lambda type the stored delegate is cast to: there are thirty branches
 * covering seventeen distinct types. Each member runs its own when over kind: functionDelegate
 * returns the cast delegate, onChanged invokes it with the posted value, and equals and hashCode
 * defer to it. The two constructor fields never change, so an instance always takes the same
 * branch. The casts run on each call rather than at construction, so a delegate that does not
 * match its kind is only caught when one of these members first runs.
 */
package app.onboarding.photo

import androidx.lifecycle.Observer
import app.attendance.week.WeekStateObserver
import app.callbacks2.ActionCallback
import app.employee.directory.EmployeeSelectedHandler
import employeedetail.StateHandler
import app.sydalia.ActivityEventHandler
import onboarding.email.EmailFragmentObserver
import permission.ui.PermissionEventHandler
import app.signup.flow.SignUpEventHandler
import app.ui.handlers.UiActionLambda
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordStateHandler
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeStateObserver
import app.userdocument.welcome.WelcomeEventHandler
import app.web.WebActionHandler
import events.EventHandler8
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import people.PeopleEventHandler
import viewevents.ViewEventHandler
import viewhandlers.ViewEventHandler2

/**
 * Observer that forwards each value to a lambda; [kind] selects the lambda's type.
 * Two observers are equal when they wrap equal lambdas.
 */
class FunctionDelegateObserver(private val delegate: Lambda<*>, private val kind: Int) : Observer<Any?>, FunctionAdapter {
    /**
     * Other adapters read this property in their equals. Returning the delegate itself, not this
     * wrapper, is what lets two wrappers compare by the lambda they hold. Kinds 0 to 28 each have
     * an explicit cast; any other value, negative or above 28, takes the else branch.
     */
    override val functionDelegate: Function<*>
        get() = when (kind) {
            // Kind 0: a delegate that is not a StateHandler throws ClassCastException here, so the
            // kind passed at construction must match the lambda actually supplied.
            0 -> {
                delegate as StateHandler
            }
            1 -> {
                delegate as WeekStateObserver
            }
            2 -> {
                delegate as EmailFragmentObserver
            }
            3 -> {
                delegate as PasswordStateHandler
            }
            4 -> {
                delegate as QrCodeStateObserver
            }
            // Kinds 5, 7, 8, 9, 11, 12, 13, 14, 17, 18 and 20 all cast to UiActionLambda, so those
            // kinds behave the same in every member and differ only in the number passed in.
            5 -> {
                delegate as UiActionLambda
            }
            6 -> {
                delegate as SignUpEventHandler
            }
            7 -> {
                delegate as UiActionLambda
            }
            8 -> {
                delegate as UiActionLambda
            }
            9 -> {
                delegate as UiActionLambda
            }
            10 -> {
                delegate as WelcomeEventHandler
            }
            11 -> {
                delegate as UiActionLambda
            }
            12 -> {
                delegate as UiActionLambda
            }
            13 -> {
                delegate as UiActionLambda
            }
            14 -> {
                delegate as UiActionLambda
            }
            15 -> {
                delegate as ActivityEventHandler
            }
            16 -> {
                delegate as EmployeeSelectedHandler
            }
            17 -> {
                delegate as UiActionLambda
            }
            18 -> {
                delegate as UiActionLambda
            }
            19 -> {
                delegate as PeopleEventHandler
            }
            20 -> {
                delegate as UiActionLambda
            }
            21 -> {
                // Kinds 21, 22, 26 and 27 all cast to ActionCallback and are interchangeable in
                // the same way.
                delegate as ActionCallback
            }
            22 -> {
                delegate as ActionCallback
            }
            // Kind 23 is the only branch that casts to EventHandler8. Each kind with a type of its
            // own (0 to 4, 6, 10, 15, 16, 19, 23 to 25 and 28) accepts only that one lambda type.
            23 -> {
                delegate as EventHandler8
            }
            24 -> {
                delegate as PermissionEventHandler
            }
            25 -> {
                delegate as WebActionHandler
            }
            26 -> {
                delegate as ActionCallback
            }
            27 -> {
                delegate as ActionCallback
            }
            28 -> {
                delegate as ViewEventHandler
            }
            else -> {
                // The fallback rather than a numbered case: any kind outside 0 to 28, for example
                // 29 or -1, ends here and expects a ViewEventHandler2.
                delegate as ViewEventHandler2
            }
        }

    /**
     * Called by LiveData with each new value. The value, null included, goes to the lambda
     * untouched and its type is not checked here, so the lambda's own invoke decides what to do
     * with it. The kind-to-type mapping here must stay identical to the one in functionDelegate,
     * equals and hashCode, so adding or renumbering a kind means editing all four when blocks.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The cast is repeated on every value delivered, so a mismatched kind fails on the
            // first emission rather than at registration.
            0 -> {
                (delegate as StateHandler).invoke(value)
            }
            1 -> {
                (delegate as WeekStateObserver).invoke(value)
            }
            2 -> {
                (delegate as EmailFragmentObserver).invoke(value)
            }
            3 -> {
                (delegate as PasswordStateHandler).invoke(value)
            }
            4 -> {
                (delegate as QrCodeStateObserver).invoke(value)
            }
            5 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            6 -> {
                (delegate as SignUpEventHandler).invoke(value)
            }
            7 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            8 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            9 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            10 -> {
                (delegate as WelcomeEventHandler).invoke(value)
            }
            11 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            12 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            13 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            14 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            15 -> {
                (delegate as ActivityEventHandler).invoke(value)
            }
            16 -> {
                (delegate as EmployeeSelectedHandler).invoke(value)
            }
            17 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            18 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            19 -> {
                (delegate as PeopleEventHandler).invoke(value)
            }
            20 -> {
                (delegate as UiActionLambda).invoke(value)
            }
            // A lambda of type ActionCallback may be given kind 21, 22, 26 or 27 with the same
            // effect, since all four dispatch through the same call.
            21 -> {
                (delegate as ActionCallback).invoke(value)
            }
            22 -> {
                (delegate as ActionCallback).invoke(value)
            }
            23 -> {
                (delegate as EventHandler8).invoke(value)
            }
            24 -> {
                (delegate as PermissionEventHandler).invoke(value)
            }
            25 -> {
                (delegate as WebActionHandler).invoke(value)
            }
            26 -> {
                (delegate as ActionCallback).invoke(value)
            }
            27 -> {
                (delegate as ActionCallback).invoke(value)
            }
            // Kind 28 expects a ViewEventHandler, while the fallback expects a ViewEventHandler2,
            // so kind 28 and the kinds above it need different lambda types.
            28 -> {
                (delegate as ViewEventHandler).invoke(value)
            }
            else -> {
                (delegate as ViewEventHandler2).invoke(value)
            }
        }
    }

    /**
     * Equality ignores kind on both sides: only this delegate and the other object's
     * functionDelegate are compared. For example, wrappers (L, 5) and (L, 7) around the same
     * UiActionLambda L are equal. LiveData finds registered observers through equals, so a second
     * wrapper around a lambda that is already registered counts as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                // result is assigned on both paths before the single return; every branch repeats
                // this shape, with only the cast type changing.
                val result: Boolean
                // Both checks are needed: an object that is only an Observer has no
                // functionDelegate to compare, and one that is only a FunctionAdapter is not an
                // observer. A null other fails both checks and gives false.
                if (other is Observer<*> && other is FunctionAdapter) {
                    // Reading the other object's functionDelegate runs that object's own when. If
                    // it is a FunctionDelegateObserver whose kind does not match its lambda, the
                    // ClassCastException surfaces from this equals call.
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    // Uses the delegate's equals, which is identity unless the lambda type
                    // overrides it; the cast checks only this side's kind.
                    result = (delegate as StateHandler).equals(functionDelegate)
                } else {
                    // No cast runs on this path, so a wrapper whose kind does not match its lambda
                    // still answers false without throwing; the mismatch only shows once other
                    // passes the checks above.
                    result = false
                }
                return result
            }
            1 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as WeekStateObserver).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            2 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as EmailFragmentObserver).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            3 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as PasswordStateHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            4 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as QrCodeStateObserver).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            5 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            6 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as SignUpEventHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            7 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            8 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            9 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            10 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as WelcomeEventHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            11 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            12 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            13 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            14 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            15 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as ActivityEventHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            16 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as EmployeeSelectedHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            17 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            18 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            19 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as PeopleEventHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            20 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as UiActionLambda).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            21 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    // For the same pair of objects, kind 21 gives the same result as kinds 22, 26
                    // and 27, since all four cast to ActionCallback.
                    result = (delegate as ActionCallback).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            22 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as ActionCallback).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            23 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as EventHandler8).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            24 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as PermissionEventHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            25 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as WebActionHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            26 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as ActionCallback).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            27 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as ActionCallback).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            28 -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    result = (delegate as ViewEventHandler).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
            else -> {
                val result: Boolean
                if (other is Observer<*> && other is FunctionAdapter) {
                    val functionDelegate = (other as FunctionAdapter).functionDelegate
                    // Fallback for kinds outside 0 to 28, matching the else branches of the other
                    // three members.
                    result = (delegate as ViewEventHandler2).equals(functionDelegate)
                } else {
                    result = false
                }
                return result
            }
        }
    }

    /**
     * The hash is the delegate's own hash, with kind left out, so it agrees with equals. Wrappers
     * that compare equal by delegate, such as (L, 5) and (L, 7), get the same value as long as the
     * lambda's equals and hashCode agree with each other.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> {
            (delegate as StateHandler).hashCode()
        }
        1 -> {
            (delegate as WeekStateObserver).hashCode()
        }
        2 -> {
            (delegate as EmailFragmentObserver).hashCode()
        }
        3 -> {
            (delegate as PasswordStateHandler).hashCode()
        }
        4 -> {
            (delegate as QrCodeStateObserver).hashCode()
        }
        // Kind 5 and the other ten UiActionLambda kinds give the same hash for the same lambda.
        5 -> {
            (delegate as UiActionLambda).hashCode()
        }
        6 -> {
            (delegate as SignUpEventHandler).hashCode()
        }
        7 -> {
            (delegate as UiActionLambda).hashCode()
        }
        8 -> {
            (delegate as UiActionLambda).hashCode()
        }
        9 -> {
            (delegate as UiActionLambda).hashCode()
        }
        10 -> {
            (delegate as WelcomeEventHandler).hashCode()
        }
        11 -> {
            (delegate as UiActionLambda).hashCode()
        }
        12 -> {
            (delegate as UiActionLambda).hashCode()
        }
        13 -> {
            (delegate as UiActionLambda).hashCode()
        }
        14 -> {
            (delegate as UiActionLambda).hashCode()
        }
        15 -> {
            (delegate as ActivityEventHandler).hashCode()
        }
        16 -> {
            (delegate as EmployeeSelectedHandler).hashCode()
        }
        17 -> {
            (delegate as UiActionLambda).hashCode()
        }
        18 -> {
            (delegate as UiActionLambda).hashCode()
        }
        19 -> {
            (delegate as PeopleEventHandler).hashCode()
        }
        20 -> {
            (delegate as UiActionLambda).hashCode()
        }
        21 -> {
            (delegate as ActionCallback).hashCode()
        }
        22 -> {
            (delegate as ActionCallback).hashCode()
        }
        23 -> {
            (delegate as EventHandler8).hashCode()
        }
        24 -> {
            (delegate as PermissionEventHandler).hashCode()
        }
        25 -> {
            (delegate as WebActionHandler).hashCode()
        }
        26 -> {
            (delegate as ActionCallback).hashCode()
        }
        27 -> {
            (delegate as ActionCallback).hashCode()
        }
        // Kind 28 hashes a ViewEventHandler; kinds above 28 reach the else branch and need a
        // ViewEventHandler2, or this call throws ClassCastException.
        28 -> {
            (delegate as ViewEventHandler).hashCode()
        }
        else -> {
            (delegate as ViewEventHandler2).hashCode()
        }
    }
}
