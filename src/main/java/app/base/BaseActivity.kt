package app.base

/**
 * The base of the app's screens under the name that fragments and helpers use
 * (`activity as BaseActivity`): the tracked activity of [BaseTrackedActivity], which the Hilt bases
 * of the screens extend.
 */
typealias BaseActivity = BaseTrackedActivity
