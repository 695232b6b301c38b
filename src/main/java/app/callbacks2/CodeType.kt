package app.callbacks2

/**
 * Which state an image screen's [ImageState] is in; a parcel stores it by name. BASE is the plain
 * state a screen starts and is restored in.
 */
enum class CodeType {
    BASE,
}
