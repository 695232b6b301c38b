package app.ui.vr

import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoViewModel

/**
 * VirtualAssistantSetupStateCollector reads this same effects channel and hands on each intent.
 */
internal suspend fun VirtualAssistantSetupEventSender(model: SydaRoViewModel, intent: VirtualAssistantSetupIntent) =
    model.effects.emit(intent)
