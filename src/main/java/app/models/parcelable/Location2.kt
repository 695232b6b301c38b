package app.models.parcelable

/**
 * The office location under the name most of its callers import; one class, [Location].
 */
typealias Location2 = Location
