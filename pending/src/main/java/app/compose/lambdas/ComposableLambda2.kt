@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.MutableLiveData

import com.mireno.app.ui.models.AutoCheckInEnablement

import core.EmptyResult

import functions.SingleArgFunction
import functions.TwoArgFunction

import java.io.Serializable

import kotlin.jvm.internal.Lambda

import labels.LabelRow

import app.toolbar.OptionalValuesRow

/**
 * Two-argument composable lambda taking (composer, changed). The changed argument is ignored, and
 * the stored bit fields are used instead.
 */
class ComposableLambda2 : Lambda<Any?>, TwoArgFunction {
    @JvmField
    val kind: Int

    @JvmField
    val value: Any?

    @JvmField
    val stateFlags: Int

    @JvmField
    val callback: Serializable?

    @JvmField
    val changedBits: Int

    constructor(value: MutableLiveData<*>, stateFlags: Int, callback: SingleArgFunction, changedBits: Int) : super(2) {
        this.kind = 1
        this.value = value
        this.stateFlags = stateFlags
        // The callback is cast to Serializable, so a callback that does not implement it fails
        // here, in the constructor.
        this.callback = callback as Serializable
        this.changedBits = changedBits
    }

    constructor(value: AutoCheckInEnablement, stateFlags: Int, callback: SingleArgFunction, changedBits: Int) : super(2) {
        this.kind = 0
        this.value = value
        this.stateFlags = stateFlags
        this.callback = callback as Serializable
        this.changedBits = changedBits
    }

    constructor(value: Int?, callback: Int?, stateFlags: Int, changedBits: Int) : super(2) {
        // In kind 3, stateFlags and changedBits swap roles; see the else branch of invoke.
        this.kind = 3
        this.value = value
        this.callback = callback as Serializable?
        this.stateFlags = stateFlags
        this.changedBits = changedBits
    }

    constructor(value: String, stateFlags: Int, callback: Int?, changedBits: Int) : super(2) {
        this.kind = 2
        this.value = value
        this.stateFlags = stateFlags
        this.callback = callback as Serializable?
        this.changedBits = changedBits
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as Composer
        when (this.kind) {
            0 -> {
                // Bit 0 is set before updateChangedFlags, the same adjustment used for every kind.
                val flags = updateChangedFlags(this.changedBits or 1)
                AutoCheckInEnablementRow.render(
                    this.value as AutoCheckInEnablement,
                    this.stateFlags,
                    this.callback as SingleArgFunction,
                    currentComposer,
                    flags
                )
            }
            1 -> {
                val flags = updateChangedFlags(this.changedBits or 1)
                AutoCheckInLiveDataRow.render(
                    this.value as MutableLiveData<*>,
                    this.stateFlags,
                    this.callback as SingleArgFunction,
                    currentComposer,
                    flags
                )
            }
            2 -> {
                val flags = updateChangedFlags(this.changedBits or 1)
                LabelRow.render(
                    this.value as String,
                    this.stateFlags,
                    this.callback as Int?,
                    currentComposer,
                    flags
                )
            }
            else -> {
                // Here stateFlags is the adjusted field and changedBits is passed unmodified as
                // the last argument. Swapping them would pass wrong flags to OptionalValuesRow.
                val flags = updateChangedFlags(this.stateFlags or 1)
                OptionalValuesRow.render(
                    this.value as Int?,
                    this.callback as Int?,
                    currentComposer,
                    flags,
                    this.changedBits
                )
            }
        }
        // Every kind returns EmptyResult.INSTANCE, whatever the row renders.
        return EmptyResult.INSTANCE
    }
}
