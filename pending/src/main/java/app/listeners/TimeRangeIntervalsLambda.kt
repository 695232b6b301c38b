/*
 * Bundles five untyped values and a selector into one no-argument function whose body depends on
 * the selector. Selector 0 checks a list of intervals against a shared current date and adds
 * values built from a snapshot list to two sets. Selector 1 writes operation data through a
 * writer, passes the resulting map through a normalizer and hands the collected records to the
 * store. Every other selector builds attributes and returns the resolver's result. Each slot means
 * something different per branch, so callers must fill the slots in the order the chosen branch
 * casts them.
 */
package app.listeners

import com.mireno.data.core.models.Interval
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Function object shared by several call sites; [selector] picks which body runs.
 */
class TimeRangeIntervalsLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val selector: Int
) : () -> Any? {

    /**
     * The last two arguments trade places here, so the end set lands in fourth and the snapshot in
     * fifth, which is where branch 0 reads them.
     */
    constructor(
        intervals: List<Interval>,
        current: Ref.ObjectRef<Date>,
        startSnapshots: LinkedHashSet<Any?>,
        snapshot: ArrayList<Any?>,
        endSnapshots: LinkedHashSet<Any?>
    ) : this(intervals, current, startSnapshots, endSnapshots, snapshot, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (this.selector) {
            0 -> {
                val intervals = this.first as List<Interval>
                for (interval in intervals) {
                    val current = this.second as Ref.ObjectRef<Date>
                    // only intervals that contain the current date matter
                    if (interval.contains(current.element)) {
                        // An interval that begins exactly at the current date adds nothing to the
                        // start set, and one that ends exactly there adds nothing to the end set;
                        // for example, a 9:00–10:00 interval with current 9:00 adds only to the
                        // end set.
                        val startsAtCurrent = interval.date == current.element
                        val snapshot = this.fifth as ArrayList<Any?>
                        if (!startsAtCurrent) {
                            (this.third as LinkedHashSet<Any?>).add(di.v_2.h(snapshot))
                        }
                        if (interval.endDate != current.element) {
                            (this.fourth as LinkedHashSet<Any?>).add(di.v_2.h(snapshot))
                        }
                    }
                }
                intervals
            }
            1 -> {
                val store = this.fourth as W7.b_2
                val customScalarAdapters = this.third as D.A_2
                val operation = this.first as D.V_2<D.U_2>
                val data = this.second as D.U_2

                val rootKey = K.b_2.c.a
                val writer = H.j()
                // The data must be written into writer before writer.l() is read below as the root
                // map.
                operation.a().b(writer, customScalarAdapters, data)

                val variables = T5.j0_2.a(operation, customScalarAdapters)
                val normalizer = H9.b_2()
                normalizer.s = variables
                // A fresh map is installed before the c call, so the records read back below come
                // only from this call.
                normalizer.t = LinkedHashMap<Any?, Any?>()

                val root = writer.l() as Map<String, Any?>
                val rootField = operation.c()
                val typeName = operation.c().b.a().a
                val selections = rootField.f
                normalizer.c(root, rootKey, selections, typeName)

                // merge the normalized records into the cache
                val records = normalizer.t as LinkedHashMap<*, *>
                // The d call receives the record values as a list plus the fifth slot; its result
                // is returned paired with the records.
                val changedKeys = ((store.v as Lazy<*>).value as L.e_2)
                    .d(records.values.toList(), this.fifth as K.a_2)
                Pair(records, changedKeys)
            }
            else -> {
                val resolver = (this.first as be.a_2).v as B4.w_2
                val defaultType = (this.fourth as tj.L_2).b()
                // b() may return null, and then typeConstructor is passed as null.
                val typeConstructor: tj.z_2? = defaultType?.g()

                val attributes = Si.a_2.a(
                    Si.a_2.a(this.third as Si.a_2, null, false, null, typeConstructor, 31),
                    null,
                    (this.fifth as Ki.p_2).d(),
                    null,
                    null,
                    59
                )
                resolver.l(this.second as Ei.T_2, attributes)
            }
        }
    }
}
