package app.listeners

/** What the time range screen is asked to do; its view model handles each kind. */
abstract class ClearSearchIntent
