package app.selecttemplate

/** What the user picked on the template screen; SelectTemplateViewModel.dispatch takes it. */
sealed class TemplateSelection

/** The name the selection intents give [TemplateSelection]. */
typealias Intent = TemplateSelection
