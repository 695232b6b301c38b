/*
 * Adds hasNoGetter, true exactly when the receiver's getter is null.
 */
package app.core4

val Ei.M_2.hasNoGetter: Boolean get() = this.getter == null
