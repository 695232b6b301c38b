package app.deleteaccount

/**
 * Base of the actions the delete-account dialog sends to DeleteAccountViewModel.deleteAccount
 * (ConfirmAction, CancelAction, ...).
 */
abstract class DeleteAccountAction
