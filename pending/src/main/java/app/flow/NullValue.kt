/*
 * A null constant whose type is the module's built-in Nothing type marked nullable.
 */
package app.flow

import descriptors.ModuleDescriptor
import types.ClassicType

class NullValue(value: Nothing?) : ConstantValue<Nothing?>(value) {
    override fun resolveType(module: ModuleDescriptor): ClassicType = module.builtIns().nothingType().withNullability(true)!!
}
