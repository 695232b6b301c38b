package app.card

import java.util.Date

/**
 * A [ChipCardBase] that may offer a button ([positiveButtonText], a string resource or null for
 * none) and may show when its status runs out ([expiryDate]).
 */
abstract class DateCard<T>(
    open val positiveButtonText: T,
    open var expiryDate: Date? = null,
) : ChipCardBase()
