/*
 * Adapts one of many function objects into a LiveData Observer that also exposes the wrapped
 * function through FunctionAdapter. The constructor takes the function and a kind number, and
 * every member switches on that number to pick the type the function is cast to before it is
 * called, hashed or compared. onChanged forwards each emitted value to the function, and
 * functionDelegate exposes it. equals and hashCode both go through that function, so two wrappers
 * built around the same function act as one observer. Nothing changes after construction.
 */
package app.selectgroup

import androidx.lifecycle.Observer
import app.groups.newgroup.NewGroupStateObserver
import app.onboarding2.OnboardingEventHandler
import app.parcel2.RecipientSentLogEffectHandler
import app.scan.deliverynotes.DeliveryNotesStateObserver
import app.selectrecipient.RecipientActivityHandler
import app.selecttemplate.SelectTemplateEventHandler
import app.sentlog.SentLogEventHandler
import app.ui.editdelivery.EditDeliveryStateHandler
import app.ui.employeegroup.EmployeeGroupDetailEffectHandler
import app.ui.employees.EmployeeListStateHandler
import app.syratix.recipients.ViewStateObserver
import app.emergency.ActivityEventHandler
import app.envoy.ui.StateEffectHandler
import app.threads.ReflectiveMembersLoader
import deliveries.DeliveriesListEventHandler
import employeedetail.StateHandler
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import schedule.desk.DeskRenderer

/**
 * kind must match the type delegate really has. Kinds 0 to 28 each select a type, any other value
 * falls through to StateHandler, and a mismatch makes the first cast throw ClassCastException.
 * Several kinds share a type, so the number picks a cast rather than a distinct behavior.
 */
class FunctionObserver(
    private val delegate: Function<*>,
    private val kind: Int
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter and whose
     * functionDelegate equals this delegate. The other object's kind is never read, so any
     * FunctionAdapter observer around the same function matches. The && chain stops at the first
     * failed type test, so no cast of delegate runs for a plain object. Unless a delegate type
     * defines its own equals, the comparison is by identity, as for GroupSelectionHandler, which
     * extends Lambda without overriding equals.
     */
    override fun equals(other: Any?): Boolean {
        // The branches differ only in the cast. A kind of 29 or more, or a negative one, takes the
        // else branch and casts to StateHandler.
        when (kind) {
            // Kind 0 expects a GroupSelectionHandler. That handler carries its own kind, separate
            // from this one, which decides what a value means to it.
            0 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as GroupSelectionHandler) == other.functionDelegate)

            1 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as DeliveryNotesStateObserver) == other.functionDelegate)

            2 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as EditDeliveryStateHandler) == other.functionDelegate)

            // Kinds 3, 6, 10 and 12 all expect ReflectiveMembersLoader, so these four branches
            // behave identically.
            3 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as ReflectiveMembersLoader) == other.functionDelegate)

            4 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as RecipientActivityHandler) == other.functionDelegate)

            5 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as ViewStateObserver) == other.functionDelegate)

            6 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as ReflectiveMembersLoader) == other.functionDelegate)

            7 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as DeliveriesListEventHandler) == other.functionDelegate)

            8 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as SelectTemplateEventHandler) == other.functionDelegate)

            9 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as DeskRenderer) == other.functionDelegate)

            10 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as ReflectiveMembersLoader) == other.functionDelegate)

            11 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as ActivityEventHandler) == other.functionDelegate)

            12 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as ReflectiveMembersLoader) == other.functionDelegate)

            // From kind 13 onward StateHandler recurs in kinds 13, 16, 21 to 23, 25 to 28 and the
            // else branch, each with the same check.
            13 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            14 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as EmployeeGroupDetailEffectHandler) == other.functionDelegate)

            15 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as SentLogEventHandler) == other.functionDelegate)

            16 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            17 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as EmployeeListStateHandler) == other.functionDelegate)

            18 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateEffectHandler) == other.functionDelegate)

            19 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as RecipientSentLogEffectHandler) == other.functionDelegate)

            20 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as OnboardingEventHandler) == other.functionDelegate)

            21 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            22 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            23 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            24 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as NewGroupStateObserver) == other.functionDelegate)

            25 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            26 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            27 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            28 -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)

            else -> return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                ((delegate as StateHandler) == other.functionDelegate)
        }
    }

    /**
     * Returns the wrapped function itself, cast according to kind. equals reads this property on
     * the other object, so this is what two wrappers are compared by. A wrong kind throws here
     * just as in the other members.
     */
    override val functionDelegate: Function<*>
        get() =
            when (kind) {
                // Each line only narrows the static type: the same object comes back whatever the
                // kind, unless the cast fails.
                0 -> delegate as GroupSelectionHandler
                1 -> delegate as DeliveryNotesStateObserver
                2 -> delegate as EditDeliveryStateHandler
                3 -> delegate as ReflectiveMembersLoader
                4 -> delegate as RecipientActivityHandler
                5 -> delegate as ViewStateObserver
                6 -> delegate as ReflectiveMembersLoader
                7 -> delegate as DeliveriesListEventHandler
                8 -> delegate as SelectTemplateEventHandler
                9 -> delegate as DeskRenderer
                10 -> delegate as ReflectiveMembersLoader
                11 -> delegate as ActivityEventHandler
                12 -> delegate as ReflectiveMembersLoader
                13 -> delegate as StateHandler
                14 -> delegate as EmployeeGroupDetailEffectHandler
                15 -> delegate as SentLogEventHandler
                16 -> delegate as StateHandler
                17 -> delegate as EmployeeListStateHandler
                18 -> delegate as StateEffectHandler
                19 -> delegate as RecipientSentLogEffectHandler
                20 -> delegate as OnboardingEventHandler
                21 -> delegate as StateHandler
                22 -> delegate as StateHandler
                23 -> delegate as StateHandler
                24 -> delegate as NewGroupStateObserver
                25 -> delegate as StateHandler
                26 -> delegate as StateHandler
                27 -> delegate as StateHandler
                28 -> delegate as StateHandler
                else -> delegate as StateHandler
            }

    /**
     * Hashes the delegate alone and ignores kind, which matches equals. For example, wrappers with
     * kind 3 and kind 6 around one ReflectiveMembersLoader compare equal and return the same hash.
     */
    override fun hashCode(): Int {
        when (kind) {
            // A delegate that overrides hashCode controls the result; otherwise it is the identity
            // hash of the function object.
            0 -> return (delegate as GroupSelectionHandler).hashCode()
            1 -> return (delegate as DeliveryNotesStateObserver).hashCode()
            2 -> return (delegate as EditDeliveryStateHandler).hashCode()
            3 -> return (delegate as ReflectiveMembersLoader).hashCode()
            4 -> return (delegate as RecipientActivityHandler).hashCode()
            5 -> return (delegate as ViewStateObserver).hashCode()
            6 -> return (delegate as ReflectiveMembersLoader).hashCode()
            7 -> return (delegate as DeliveriesListEventHandler).hashCode()
            8 -> return (delegate as SelectTemplateEventHandler).hashCode()
            9 -> return (delegate as DeskRenderer).hashCode()
            10 -> return (delegate as ReflectiveMembersLoader).hashCode()
            11 -> return (delegate as ActivityEventHandler).hashCode()
            12 -> return (delegate as ReflectiveMembersLoader).hashCode()
            13 -> return (delegate as StateHandler).hashCode()
            14 -> return (delegate as EmployeeGroupDetailEffectHandler).hashCode()
            15 -> return (delegate as SentLogEventHandler).hashCode()
            16 -> return (delegate as StateHandler).hashCode()
            17 -> return (delegate as EmployeeListStateHandler).hashCode()
            18 -> return (delegate as StateEffectHandler).hashCode()
            19 -> return (delegate as RecipientSentLogEffectHandler).hashCode()
            20 -> return (delegate as OnboardingEventHandler).hashCode()
            21 -> return (delegate as StateHandler).hashCode()
            22 -> return (delegate as StateHandler).hashCode()
            23 -> return (delegate as StateHandler).hashCode()
            24 -> return (delegate as NewGroupStateObserver).hashCode()
            25 -> return (delegate as StateHandler).hashCode()
            26 -> return (delegate as StateHandler).hashCode()
            27 -> return (delegate as StateHandler).hashCode()
            28 -> return (delegate as StateHandler).hashCode()
            else -> return (delegate as StateHandler).hashCode()
        }
    }

    /**
     * LiveData calls this with each new value, which is passed on unchanged and untyped. The
     * delegate's invoke therefore does its own cast, as GroupSelectionHandler does to
     * SelectGroupState or EmployeeGroup.
     */
    override fun onChanged(value: Any?) {
        // Whatever invoke returns is discarded; only its side effects matter.
        when (kind) {
            // GroupSelectionHandler casts value to SelectGroupState or EmployeeGroup depending on
            // its own kind, so a LiveData of another element type fails there.
            0 -> (delegate as GroupSelectionHandler).invoke(value)
            1 -> (delegate as DeliveryNotesStateObserver).invoke(value)
            2 -> (delegate as EditDeliveryStateHandler).invoke(value)
            3 -> (delegate as ReflectiveMembersLoader).invoke(value)
            4 -> (delegate as RecipientActivityHandler).invoke(value)
            5 -> (delegate as ViewStateObserver).invoke(value)
            6 -> (delegate as ReflectiveMembersLoader).invoke(value)
            7 -> (delegate as DeliveriesListEventHandler).invoke(value)
            8 -> (delegate as SelectTemplateEventHandler).invoke(value)
            9 -> (delegate as DeskRenderer).invoke(value)
            10 -> (delegate as ReflectiveMembersLoader).invoke(value)
            11 -> (delegate as ActivityEventHandler).invoke(value)
            12 -> (delegate as ReflectiveMembersLoader).invoke(value)
            13 -> (delegate as StateHandler).invoke(value)
            14 -> (delegate as EmployeeGroupDetailEffectHandler).invoke(value)
            15 -> (delegate as SentLogEventHandler).invoke(value)
            16 -> (delegate as StateHandler).invoke(value)
            17 -> (delegate as EmployeeListStateHandler).invoke(value)
            18 -> (delegate as StateEffectHandler).invoke(value)
            19 -> (delegate as RecipientSentLogEffectHandler).invoke(value)
            20 -> (delegate as OnboardingEventHandler).invoke(value)
            21 -> (delegate as StateHandler).invoke(value)
            22 -> (delegate as StateHandler).invoke(value)
            23 -> (delegate as StateHandler).invoke(value)
            24 -> (delegate as NewGroupStateObserver).invoke(value)
            25 -> (delegate as StateHandler).invoke(value)
            26 -> (delegate as StateHandler).invoke(value)
            27 -> (delegate as StateHandler).invoke(value)
            // Kind 28 and every unlisted kind reach the same StateHandler call.
            28 -> (delegate as StateHandler).invoke(value)
            else -> (delegate as StateHandler).invoke(value)
        }
    }

}
