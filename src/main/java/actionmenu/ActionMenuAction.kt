package actionmenu

/**
 * Base of the quick actions the action menu sends to ActionMenuViewModel.handleAction. The view
 * model hands each one back to the menu's observer as its new state.
 */
abstract class ActionMenuAction
