/*
 * Builds fresh objects on demand as a no-argument function, so an instance can be passed straight
 * to lazy() to create a paint, rect, interpolator, list or adapter only on first access. The
 * integer flag picks the kind, and the companion holds one shared factory per flag.
 */
package app.toolbar

import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.view.animation.DecelerateInterpolator
import app.home.support.FeatureAdapter

// Creates a new object of the kind selected by the flag each time it is invoked
class ObjectFactory(val objectFlag: Int) : Function0<Any> {
    override fun invoke(): Any {
                // Flags 0 to 4, and any flag above 9, all produce a new empty ArrayList, so
                // EMPTY_LIST_A through E and DEFAULT_FACTORY differ only in name.
                return when (objectFlag) {
                    0 -> {
                        ArrayList<Any>()
                    }
                    1 -> {
                        ArrayList<Any>()
                    }
                    2 -> {
                        ArrayList<Any>()
                    }
                    3 -> {
                        ArrayList<Any>()
                    }
                    4 -> {
                        ArrayList<Any>()
                    }
                    5 -> {
                        // Stable ids are switched on before the adapter is handed out, and the
                        // feature list starts empty.
                        FeatureAdapter().apply{
                            this.setHasStableIds(true)
                            this.features = listOf()
                        }
                    }
                    6 -> {
                        Paint()
                    }
                    7 -> {
                        TextPaint()
                    }
                    8 -> {
                        RectF()
                    }
                    9 -> {
                        DecelerateInterpolator()
                    }
                    else -> ArrayList<Any>()
                }
            }

    /**
     * These instances carry no state, so one shared factory can feed any number of lazy
     * properties; each Lazy invokes it at most once.
     */
    companion object {
        val EMPTY_LIST_A = ObjectFactory(0)
        val EMPTY_LIST_B = ObjectFactory(1)
        val EMPTY_LIST_C = ObjectFactory(2)
        val EMPTY_LIST_D = ObjectFactory(3)
        val EMPTY_LIST_E = ObjectFactory(4)
        val ADAPTER_FACTORY = ObjectFactory(5)
        val PAINT_FACTORY = ObjectFactory(6)
        val TEXT_PAINT_FACTORY = ObjectFactory(7)
        val RECT_F_FACTORY = ObjectFactory(8)
        val INTERPOLATOR_FACTORY = ObjectFactory(9)
        val DEFAULT_FACTORY = ObjectFactory(10)
    }
}
