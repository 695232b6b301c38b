/*
 * A Short constant typed as the module's built-in Short primitive, where toString renders 7 as
 * "7.toShort()".
 */
package app.flow

import builtins.PrimitiveType
import descriptors.ModuleDescriptor
import types.ClassicType

class ShortValue(value: Short) : ObservableBase(value) {
    override fun resolveType(module: ModuleDescriptor): ClassicType = module.builtIns().primitiveType(PrimitiveType.SHORT)

    override fun toString(): String = "$value.toShort()"
}
