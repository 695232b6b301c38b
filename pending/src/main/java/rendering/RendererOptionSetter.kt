/*
 * Packs fifteen option-setting lambdas into one class, chosen by a private variant number that
 * only the companion constants fix. Variants 0 to 10 treat the argument as
 * DescriptorRendererOptions, call a variant-specific combination of its setters and return Unit.
 * Variants 11 and 13 accept a ValueParameterRef and return a fixed string, while 12 and 14 return
 * the argument itself as a ClassicType. An argument of any other type throws ClassCastException at
 * the cast.
 */
package rendering

import builtins.BuiltInNames
import descriptors.ValueParameterRef
import types.ClassicType

class RendererOptionSetter private constructor(private val variant: Int) : (Any) -> Any {
    override fun invoke(options: Any): Any {
        // One empty set is shared by every branch that passes an empty set to j, where other
        // variants pass RenderedModifiers values instead.
        val emptySet = emptySet<Nothing>()
        when (variant) {
            0 -> {
                (options as DescriptorRendererOptions).apply {
                    l()
                    j(emptySet)
                }
                return Unit
            }
            1 -> {
                (options as DescriptorRendererOptions).apply {
                    l()
                    j(emptySet)
                    h()
                }
                return Unit
            }
            2 -> {
                (options as DescriptorRendererOptions).apply {
                    l()
                }
                return Unit
            }
            3 -> {
                (options as DescriptorRendererOptions).apply {
                    j(emptySet)
                    // Variants 3 and 9 differ only in that 3 also passes the empty set to j.
                    c(ClassifierNaming.SHORT)
                    g(ParameterNamePolicy.ONLY_NON_SYNTHESIZED)
                }
                return Unit
            }
            4 -> {
                (options as DescriptorRendererOptions).apply {
                    i()
                    c(ClassifierNaming.QUALIFIED)
                    j(RenderedModifiers.ALL)
                }
                return Unit
            }
            5 -> {
                (options as DescriptorRendererOptions).apply {
                    j(RenderedModifiers.ALL_EXCEPT_ANNOTATIONS)
                }
                return Unit
            }
            6 -> {
                (options as DescriptorRendererOptions).apply {
                    j(RenderedModifiers.ALL)
                }
                return Unit
            }
            7 -> {
                (options as DescriptorRendererOptions).apply {
                    val plainFormat = TextFormat.PLAIN
                    m()
                    j(RenderedModifiers.ALL)
                }
                return Unit
            }
            8 -> {
                (options as DescriptorRendererOptions).apply {
                    // Variant 8 applies the widest combination, starting with the same l and
                    // empty-set j calls as variants 0 and 1.
                    l()
                    j(emptySet)
                    c(ClassifierNaming.SHORT)
                    d()
                    g(ParameterNamePolicy.NONE)
                    a()
                    b()
                    h()
                    e()
                }
                return Unit
            }
            9 -> {
                (options as DescriptorRendererOptions).apply {
                    c(ClassifierNaming.SHORT)
                    g(ParameterNamePolicy.ONLY_NON_SYNTHESIZED)
                }
                return Unit
            }
            10 -> {
                (options as DescriptorRendererOptions).apply {
                    // The current value from f is kept and two built-in names are appended, so k
                    // receives the old collection plus those two entries.
                    k(f() + listOf(BuiltInNames.extensionFunctionType, BuiltInNames.contextFunctionTypeParams))
                }
                return Unit
            }
            11 -> {
                options as ValueParameterRef
                // Variant 11 returns an empty string and variant 13 returns three dots, whatever
                // parameter is given; both only check the argument's type.
                return ""
            }
            12 -> return options as ClassicType
            13 -> {
                options as ValueParameterRef
                return "..."
            }
            else -> { // 14
                return options as ClassicType
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_OPTIONS = RendererOptionSetter(0)
        @JvmField
        val RAW_OPTIONS = RendererOptionSetter(1)
        @JvmField
        val SHORT_OPTIONS = RendererOptionSetter(2)
        @JvmField
        val TYPES_OPTIONS = RendererOptionSetter(3)
        @JvmField
        val DEBUG_OPTIONS = RendererOptionSetter(4)
        @JvmField
        val QUALIFIED_OPTIONS = RendererOptionSetter(5)
        @JvmField
        val SYNTHESIZED_OPTIONS = RendererOptionSetter(6)
        @JvmField
        val MODIFIER_OPTIONS = RendererOptionSetter(7)
        @JvmField
        val ANNOTATED_OPTIONS = RendererOptionSetter(8)
        @JvmField
        val COMPACT_OPTIONS = RendererOptionSetter(9)
        @JvmField
        val PLAIN_OPTIONS = RendererOptionSetter(10)
        @JvmField
        val HTML_OPTIONS = RendererOptionSetter(11)
        @JvmField
        val NAMES_OPTIONS = RendererOptionSetter(12)
        @JvmField
        val FLEXIBLE_OPTIONS = RendererOptionSetter(13)
        @JvmField
        val VERBOSE_OPTIONS = RendererOptionSetter(14)
    }
}
