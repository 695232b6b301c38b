package app.ui.vr

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoViewModel
import flow.FlowUtils

/** Collects the view model's intent channel and hands each intent to its event collector. */
internal suspend fun VirtualAssistantSetupStateCollector(model: SydaRoViewModel) =
    FlowUtils.channelAsFlow(model.effects).collect(ViewModelEventCollector(model, 28))
