package announcement

import app.card.VisitCard

/**
 * Single-parameter lambda that does nothing.
 * Companion instances first and second are shared singletons.
 */
class CardActionLambda1(
    private val arity: Int
) : Function1<VisitCard, Unit> {

    /**
     * The card is ignored, so first and second differ only in their stored arity.
     */
    override fun invoke(card: VisitCard) {
        // intentionally empty
    }

    companion object {
        val first = CardActionLambda1(0)
        val second = CardActionLambda1(1)
    }
}
