/*
 * Records fragment lifecycle steps as bit flags, one bit per state from 0x1 to 0x40.
 * reportFragmentState is called on a single state bit and stops when the SDK state is not ENABLED
 * or the bit is already set. Otherwise it replaces the record's flags with computeFlagMask and
 * mirrors states below 16 onto a parent record. It then adds a step named by getFragmentStateName,
 * for the parent first and then for the fragment.
 */
package app.util2

import app.dispatch.SdkState
import app.dispatch.TaggedHolder
import app.provider.factories.ConfigFactory
import app.reporting.FragmentParent
import app.reporting.FragmentRecord

// Adds to the state the bits below its lowest set bit, limited to 0xFF below 16 and to 0x70 above it
inline fun Int.computeFlagMask(): Int {
    // Examples: 4 gives 7, 16 gives 16, 32 gives 31 masked to 16 plus 32, which is 48, and 64
    // gives 0x70.
    return when {
        this < 16 -> {
            val flag: Int = this.countTrailingZeroBits()
            var result = 0
            for (i: Int in 0 until flag) {
                result = result or (1.shl(i))
            }
            result = result and 0xFF
            result or this

        } this == 16 -> {
            return 16
        } else -> {
            val contribution : Int = this.countTrailingZeroBits()
            var result = 0
            for (i: Int in 0 until contribution) {
                result = result or (1.shl(i))
            }
            (result and (0x70)) or this
        }
    }
}

internal fun Int.reportFragmentState(fragment: FragmentRecord, parent: FragmentParent) {

    if (TaggedHolder.getInstance().value as SdkState != SdkState.ENABLED) return



    if ((fragment.flags and this) > 0) return
    // Flags are replaced, not combined: after resume the record holds 15, and a following pause
    // sets it to 16, so a later attach bit would not be found set.
    fragment.flags = this.computeFlagMask()

    (parent as? FragmentRecord)?.also { parentState ->


        if ((parentState.flags and this) == 0 && this < 16) {

            parentState.flags = this.computeFlagMask()


            val label = getFragmentStateName(this, parentState)
            if (label != null) {

                ConfigFactory.getStepsExecutor()
                    .addStep(label, parentState.info.name, parentState.info.tag)

            }

        }
    }


        val label = getFragmentStateName(this, fragment)
        if (label != null) {
            ConfigFactory.getStepsExecutor()
                .addStep(label, fragment.info.name, fragment.info.tag)
        }

}


inline fun getFragmentStateName(flags: Int, fragment: FragmentRecord): String? {
    // Only single bits have labels; any combined or other value returns null, and no step is
    // added.
    return when (flags) {
        0x1 -> "FRAGMENT_ATTACHED"
        0x2 -> "FRAGMENT_VIEW_CREATED"
        0x4 -> "FRAGMENT_STARTED"
        0x8 -> if (fragment.isDialog) {
            "DIALOG_FRAGMENT_RESUMED"
        } else {
            "FRAGMENT_RESUMED"
        }

        0x10 -> "FRAGMENT_PAUSED"
        0x20 -> "FRAGMENT_STOPPED"
        0x40 -> "FRAGMENT_DETACHED"
        else -> null
    }
}
