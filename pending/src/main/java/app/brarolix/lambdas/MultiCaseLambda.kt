/*
 * Runs one of ten bodies chosen by kind, each casting the captured first and second values to the
 * types it needs, so a single no-argument function object can serve unrelated call sites. The two
 * secondary constructors fix kind 0 and kind 9, and every other kind goes through the primary
 * constructor. Results differ by kind: Unit, lists, formatted strings, an unshown dialog or one
 * resolved member. Any kind outside 0 to 9 falls into the last branch, which renders an
 * annotation-like string.
 */
package app.brarolix.lambdas

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import app.visitor.detail.PhoneVisitorIntent
import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixFragment
import com.instabug.library.R
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import yi.p0_2

/**
 * Function object shared by several unrelated call sites; [kind] selects the body that [invoke] runs,
 * [first] and [second] are the values captured for that body.
 */
class MultiCaseLambdas(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 0: the controller may be null, but the callback must not be.
     */
    constructor(controller: SoftwareKeyboardController?, onHidden: () -> Any?) : this(0, controller, onHidden)

    /**
     * Kind 9: a null computeJavaType makes every argument type get a null Java-type supplier.
     */
    constructor(type: p0_2, computeJavaType: (() -> Any?)?) : this(9, type, computeJavaType)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // The hide request comes first, and the callback still runs when there is no
            // controller.
            0 -> {
                (first as SoftwareKeyboardController?)?.hide()
                (second as () -> Any?).invoke()
                Unit
            }
            1 -> {
                // Kind 1 wraps the captured string in a PhoneVisitorIntent for the fragment's view
                // model and returns Unit.
                val viewModel = (first as BraroLixFragment).viewModel
                viewModel.handleIntent(PhoneVisitorIntent(second as String))
                Unit
            }
            2 -> {
                val descriptor = first as rj.g
                val loader = (descriptor.D.t as pj.i).e
                // toList makes the result of m a List for the caller.
                loader.m(descriptor.N, second as Xi.t_2).toList()
            }
            3 -> {
                // Kind 3 ignores first: it calls the function held in second's u field, and the
                // second cast throws ClassCastException when the result is not a tj.v_2.
                val type = ((second as tj.x_2).u as () -> Any?).invoke() as wj.d
                type as tj.v_2
            }
            4 -> {
                // Reading the Lazy computes the list on first access. A null list counts as empty,
                // so the result is then an empty list.
                val supertypes = ((first as uj.i).e as Lazy<*>).value as List<*>?
                (supertypes ?: emptyList<Any?>()).map { (it as tj.Z_2).V(second as uj.f) }
            }
            5 -> "Unexpected consent migration from ${first as U0.a_2} to ${second as U0.a_2}"
            // Locale.US keeps the message independent of the device locale.
            6 -> String.format(
                Locale.US,
                "The file provided (%s) doesn't belong to the current folder (%s)",
                (first as File).path,
                (second as x0.d).s.path
            )
            7 -> {
                val config = first as Qf.D_2
                val activity = second as FragmentActivity
                // Kind 7: config.a is passed as the dialog theme, and the dialog cannot be
                // cancelled by the user.
                val builder = AlertDialog.Builder(activity, config.a)
                val view = View.inflate(activity, R.layout.instabug_progress_dialog, null)
                builder.setView(view)
                builder.setCancelable(false)
                // Both lookups are null-checked, so a layout without these ids still yields a
                // dialog.
                val progressText = view.findViewById<TextView?>(R.id.ib_progress_text)
                if (progressText != null) {
                    // A null config.c leaves the text empty.
                    progressText.text = config.c as String?
                }
                val progressBar = view.findViewById<ProgressBar?>(R.id.ib_progress_bar)
                if (progressBar != null && progressBar.indeterminateDrawable != null) {
                    // config.b is used as the tint colour of the spinning drawable.
                    DrawableCompat.setTint(progressBar.indeterminateDrawable, config.b)
                }
                // create() builds the dialog without showing it, so the caller must show it.
                builder.create()
            }
            8 -> {
                // Kind 8 resolves exactly one member of the function's container whose JVM
                // signature equals function.z.
                val function = first as yi.H_2
                val container = function.y
                val name = second as String
                val signature = function.z
                val members: Collection<Any?>
                val matches = ArrayList<Any?>()
                // The name "<init>" selects every entry of container.m() as candidates. Any other
                // name looks up container.n for that name.
                if (name == "<init>") {
                    members = container.m().toList()
                    for (member in members) {
                        val constructor = member as Ei.j
                        val memberSignature: String
                        if (constructor.a0()) {
                            val owner = constructor.e()
                            if (fj.f.c(owner)) {
                                val jvmSignature = yi.w0_2.c(constructor).a()
                                // The check throws IllegalArgumentException for a non-matching
                                // shape. For example, "constructor-impl(I)V" passes and loses its
                                // final V before the class suffix is appended.
                                require(jvmSignature.startsWith("constructor-impl") && jvmSignature.endsWith(")V")) {
                                    "Invalid signature of $constructor: $jvmSignature"
                                }
                                // Throws NullPointerException when jj.d.f finds no class id.
                                val classId = jj.d.f(constructor.e())!!
                                memberSignature = jvmSignature.removeSuffix("V") + bj.b_2.b(classId.c())
                            } else {
                                memberSignature = yi.w0_2.c(constructor).a()
                            }
                        } else {
                            memberSignature = yi.w0_2.c(constructor).a()
                        }
                        if (memberSignature == signature) {
                            matches.add(member)
                        }
                    }
                } else {
                    members = container.n(cj.f.e(name))
                    for (member in members) {
                        if (yi.w0_2.c(member as Ei.u_2).a() == signature) {
                            matches.add(member)
                        }
                    }
                }
                // Both zero and several matches fail. The message lists every candidate, one per
                // line, or reports that none were found.
                if (matches.size != 1) {
                    val membersText = members.joinToString("\n", transform = yi.b_2.x)
                    throw Hj.E_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (membersText.isEmpty()) " no members found" else "\n$membersText")
                    )
                }
                matches.single() as Ei.u_2
            }
            9 -> {
                // Kind 9 turns each type argument into a KTypeProjection.
                val typeImpl = first as p0_2
                val arguments = typeImpl.s.A()
                if (arguments.isEmpty()) {
                    // With no arguments it returns before the lazy is created.
                    return emptyList<Any?>()
                }
                // All arguments share this one lazy. PUBLICATION mode lets concurrent first reads
                // each compute, but all of them see the first stored value.
                val javaTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, yi.o0_2(typeImpl, 0))
                arguments.mapIndexed { index, item ->
                    val projection = item as tj.O
                    // Star projections become KTypeProjection.STAR without building a type.
                    if (projection.c()) {
                        KTypeProjection.STAR
                    } else {
                        val type = projection.b()
                        val argumentType = p0_2(
                            type,
                            if (second == null) null else Wj.y_2(typeImpl, index, javaTypeArguments)
                        )
                        // Maps the projection kind by its ordinal: invariant, in, out.
                        when (projection.a().ordinal) {
                            0 -> KTypeProjection(KVariance.INVARIANT, argumentType)
                            1 -> KTypeProjection(KVariance.IN, argumentType)
                            2 -> KTypeProjection(KVariance.OUT, argumentType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            else -> {
                // Builds "@", the canonical class name, then the map entries in parentheses joined
                // by ", ". An empty map gives "@Name()".
                val builder = StringBuilder()
                builder.append('@')
                builder.append((first as Class<*>).canonicalName)
                (second as Map<*, *>).entries.joinTo(builder, ", ", "(", ")", transform = zi.e_2.s)
                builder.toString()
            }
        }
    }
}
