/*
 * A Long constant typed as the module's built-in Long primitive, where toString renders 5 as
 * "5.toLong()".
 */
package app.flow

import builtins.PrimitiveType
import descriptors.ModuleDescriptor
import types.ClassicType

class LongValue(value: Long) : ObservableBase(value) {
    override fun resolveType(module: ModuleDescriptor): ClassicType = module.builtIns().primitiveType(PrimitiveType.LONG)

    override fun toString(): String = "$value.toLong()"
}
