/*
 * A String constant typed as the module's built-in String, where toString encloses the raw value
 * in double quotes, so abc prints as "abc".
 */
package app.flow

import descriptors.ModuleDescriptor
import types.ClassicType

class StringValue(value: String) : ConstantValue<String>(value) {
    override fun resolveType(module: ModuleDescriptor): ClassicType = module.builtIns().stringType()

    override fun toString(): String = "\"" + value + '"'
}
