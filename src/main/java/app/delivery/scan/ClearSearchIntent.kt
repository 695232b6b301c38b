package app.delivery.scan

/** The notes sheet was closed without saving: the delivery is created without notes. */
object ClearSearchIntent : DeliveryScanIntent()
