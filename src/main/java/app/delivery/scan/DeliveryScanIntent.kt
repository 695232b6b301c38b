package app.delivery.scan

/**
 * What the delivery scan screen is asked to do; its view model handles each kind.
 */
sealed class DeliveryScanIntent
