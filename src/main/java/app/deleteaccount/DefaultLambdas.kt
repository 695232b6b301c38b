package app.deleteaccount

/** Sent by DeleteAccountFragment once its view is created: the dialog was opened. */
object DefaultLambdas : DeleteAccountAction()
