package app.callbacks2

/**
 * What the image screen is asked to do; its view model handles each kind.
 */
sealed class ImageIntent
