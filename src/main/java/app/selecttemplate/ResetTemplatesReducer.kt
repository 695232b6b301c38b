/*
 * Reducer that keeps every other field and sets the type to NO_TEMPLATES.
 */
package app.selecttemplate

internal object ResetTemplatesReducer: (SelectTemplateState) -> SelectTemplateState {
    override fun invoke(currentState: SelectTemplateState): SelectTemplateState {
        return currentState.copy(type = SelectTemplateEventType.NO_TEMPLATES)
    }
}
