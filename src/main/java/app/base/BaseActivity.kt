package app.base

/**
 * The base of the app's screens that fragments reach through `activity as BaseActivity`: the
 * tracked activity (analytics, touch tracking, location and user checks) of [BaseTrackedActivity].
 */
abstract class BaseActivity : BaseTrackedActivity()
