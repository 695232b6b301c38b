package app.ui.vr

import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoViewModel

/**
 * SydaRoStateCollector reads this same effects channel and hands on each intent.
 */
internal suspend fun SydaRoEventSender(model: SydaRoViewModel, intent: SydaRoIntent) =
    model.effects.emit(intent)
