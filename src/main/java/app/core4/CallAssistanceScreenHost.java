/*
 * Compose screen that observes viewState as ZalreRoState and shows the in-call view once the
 * remote caller has joined, otherwise the progress view with the cancel callback, inside the
 * restart and change-tracking groups those calls need.
 */
package app.core4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.lifecycle.MutableLiveData;

import app.zalrero.ZalreRoState;
import app.zalrero.composables.CallAssistanceComposablesKt;
import app.zalrero.composables.CallAssistanceInCallViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class CallAssistanceScreenHost {

    public static final void CallAssistanceScreen(MutableLiveData viewState, Function0 cancelCallRequest,
                                            Function0 actionButtonMute,
                                            Function0 actionButtonAudio,
                                            Function0 actionButtonSpeaker,
                                            Function0 actionButtonHangup,
                                            Composer composer, int i) {

        Composer changed = composer.startRestartGroup(831490513);

        int dirtyCopy = i;
        // Each callback owns three bits of the dirty mask; when the caller left them zero,
        // changedInstance sets the upper bit (changed, e.g. 32) or the lower one (e.g. 16);
        // viewState gets no bits.
        if ((i & 112) == 0) {
            dirtyCopy |= changed.changedInstance(cancelCallRequest) ? 32 : 16;
        }

        if ((i & 896) == 0) {
            dirtyCopy |= changed.changedInstance(actionButtonMute) ? 256 : 128;
        }

        if ((i & 7168) == 0) {
            dirtyCopy |= changed.changedInstance(actionButtonAudio) ? 2048 : 1024;
        }

        if ((i & 57344) == 0) {
            dirtyCopy |= changed.changedInstance(actionButtonSpeaker) ? 16384 : 8192;
        }

        if ((458752 & i) == 0) {
            dirtyCopy |= changed.changedInstance(actionButtonHangup) ? 131072 : 65536;
        }

        changed.startDefaults();

        // Bit 0 of i is set when the update scope below reruns this function; with valid defaults
        // the defaults group is then skipped.
        if ((i & 1) != 0 && !changed.getDefaultsInvalid()) {
            changed.skipToGroupEnd();
        }

        changed.endDefaults();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(831490513, dirtyCopy, -1, "com.mireno.app.ui.screens.call.activities.zalrero.composables.ZalreRoScreen (ZalreRoScreen.kt:23)");
        }

        // Until the LiveData holds a value, state is null and the progress view is shown.
        ZalreRoState state = (ZalreRoState) LiveDataAdapterKt.observeAsState(viewState, changed, 8).getValue();
        if (state != null && state.isRemoteCallerJoinedSuccess()) {

            // Separate group keys for the two branches keep their slots apart when the state
            // flips.
            changed.startReplaceGroup(420670644);
            // The callee takes no cancel callback, so every bit group moves down one slot: mute's
            // changed bit 256 becomes 32 and the hangup mask 458752 becomes 57344.
            int shiftedDirty = dirtyCopy >> 3;
            CallAssistanceInCallViewKt.callAssistanceInCallView(state, actionButtonMute, actionButtonAudio, actionButtonSpeaker, actionButtonHangup, changed, 8 | (shiftedDirty & 112) | (shiftedDirty & 896) | (shiftedDirty & 7168) | (shiftedDirty & 57344)
            );

            changed.endReplaceGroup();

        } else {

            changed.startReplaceGroup(420939321);
            // cancelCallRequest is the progress view's second argument, as here, so its bits pass
            // unshifted.
            CallAssistanceComposablesKt.CallAssistanceProgressView(state, cancelCallRequest, changed, 8 | (dirtyCopy & 112));
            changed.endReplaceGroup();
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // A non-null scope lets Compose rerun only this function, with i | 1 marking the rerun.
        ScopeUpdateScope scopeUpdateScope = changed.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((composer2, forced) -> {
                CallAssistanceScreen(viewState, cancelCallRequest, actionButtonMute, actionButtonAudio, actionButtonSpeaker, actionButtonHangup, composer2, i | 1);
                return Unit.INSTANCE;
            });
        }
    }

}
