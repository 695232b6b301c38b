/*
 * Packs one of four deferred actions into a single zero-argument function, where kind picks the
 * branch that invoke runs and the untyped target and value are cast to that branch's types.
 * Nothing runs until invoke is called, and a kind that does not match its arguments fails with a
 * ClassCastException there.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import app.callbacks2.ActionCallback
import app.core4.requireValue
import app.deeplink.ConfirmationState
import app.deeplink.ConfirmationStep
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel
import brarodor.ActionDispatcher
import members.MemberReader
import proto.PropertyProto
import java.io.Serializable

/**
 * Deferred callback whose behaviour is selected by [kind].
 */
class DeferredAction(private val target: Any?, private val value: Serializable?, private val flag: Boolean, private val kind: Int) :
    () -> Any? {

    /**
     * The reader becomes target and the property becomes value, with kind 3, so invoke takes the
     * else branch.
     */
    constructor(guiser: MemberReader, flag: Boolean, property: PropertyProto) : this(guiser, property, flag, 3)

    constructor(flag: Boolean, viewModel: EnvoyViewModel, kcSignInSelector: ActionDispatcher) :
        this(viewModel, kcSignInSelector, flag, 1)

    override fun invoke(): Any? = when (kind) {
        0 -> { // LocationManager2
            val manager = target as LocationManager2
            // Refreshes the selected location before the callback runs, so the callback sees the
            // updated value.
            manager.selectedLocation.value = manager.findActiveLocation()
            (value as ActionCallback).invoke(flag)
            Unit
        }

        1 -> { // EnvoyViewModel
            // When flag is false this branch does nothing.
            if (flag) {
                val viewModel = target as EnvoyViewModel
                val kcSignInSelector = value as ActionDispatcher
                viewModel.checkGeofenceAndLocate(kcSignInSelector, false)
            }
            Unit
        }

        2 -> { // ConfirmationViewModel
            val viewModel = target as ConfirmationViewModel
            viewModel.analytics.sendTrackEventPairs(
                "Email Step - QR Code Viewfinder Opened",
                "email" to (value as String),
                "sign_in_method" to if (flag) "QR" else "SSO"
            )
            val state: MutableLiveData<ConfirmationState> = viewModel.getState()
            // Keeps the rest of the current state and only moves to the navigation step, clearing
            // the destination.
            state.value = state.requireValue().copy(
                type = ConfirmationStep.NAVIGATION,
                destination = null
            )
            Unit
        }

        else -> {
            val guiser = target as MemberReader
            // With no container the result is an empty list; flag chooses delegate annotations
            // over field annotations.
            guiser.containerOf(guiser.context.owner)?.let { xMap ->
                val property = value as PropertyProto
                if (flag) {
                    guiser.context.components.annotationLoader.loadDelegateAnnotations(xMap, property).toList()
                } else {
                    guiser.context.components.annotationLoader.loadFieldAnnotations(xMap, property).toList()
                }
            }.orEmpty()
        }
    }
}
