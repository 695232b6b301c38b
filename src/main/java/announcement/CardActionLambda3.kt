/*
 * Three-argument card callback (card, index, size) that ignores its arguments. The shared
 * instances first, second and third differ only in arity.
 */
package announcement

import app.card.VisitCard

class CardActionLambda3(@JvmField val arity: Int) :
    Function3<VisitCard, Int, Int, Unit> {

    override fun invoke(card: VisitCard, index: Int, size: Int) { /* no-op */ }

    companion object {
        val first: CardActionLambda3 = CardActionLambda3(0)
        val second: CardActionLambda3 = CardActionLambda3(1)
        val third: CardActionLambda3 = CardActionLambda3(2)
    }
}
