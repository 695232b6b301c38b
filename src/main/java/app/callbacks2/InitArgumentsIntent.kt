/*
 * An image intent that carries the parsed navigation arguments to the view model.
 */
package app.callbacks2

data class InitArgumentsIntent(val args: ImageFragmentArgs) : ImageIntent()
