/*
 * Renders a type argument to text through the shared DescriptorTextRenderer. Kind 0 takes a
 * TypeArgument and prints "*" for a star projection, the bare type when invariant, and otherwise
 * the projection kind's text, a space and the type. Any other kind renders a ClassicType directly.
 */
package rendering

import types.ClassicType
import types.TypeArgument
import types.Variance

class TypeArgumentRenderer(private val renderer: DescriptorTextRenderer, private val kind: Int) : (Any) -> String {
    override fun invoke(arg: Any): String {
        return when (kind) {
            0 -> {
                val typeProjection = arg as TypeArgument
                if (typeProjection.isStarProjection()) {
                    "*"
                } else {
                    val type = typeProjection.type
                    val rendered = renderer.renderType(type)
                    if (typeProjection.projectionKind == Variance.INVARIANT) rendered else typeProjection.projectionKind.toString() + " " + rendered
                }
            }
            else -> {
                val type = arg as ClassicType
                renderer.renderType(type)
            }
        }
    }
}
