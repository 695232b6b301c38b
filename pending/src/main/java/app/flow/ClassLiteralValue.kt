/*
 * Holds a class-literal constant either as an already resolved type or as a class id with an array
 * depth, and turns it into a KClass type for a given module. resolveType looks the class up in the
 * module, falls back to an error type when the lookup fails, wraps a found class in one array type
 * per dimension, and passes the result as the single type argument of the built-in KClass class.
 */
package app.flow

import app.util2.singletonList2
import builtins.StandardNames
import descriptors.ModuleDescriptor
import descriptors.ModuleLookup
import errors.ErrorTypeKind
import errors.ErrorTypes
import names.ClassId
import types.ClassicType
import types.TypeAttributes
import types.TypeFactory
import types.TypeProjection
import typeutil.TypeUtils

class ClassLiteralValue : ConstantValue<ValueWrapper> {
    constructor(classId: ClassId, arrayDimensions: Int) :
            super(NormalClassValue(ClassLiteralData(classId, arrayDimensions)))

    constructor(value: ValueWrapper) : super(value)

    override fun resolveType(module: ModuleDescriptor): ClassicType {
        val attributes = TypeAttributes.EMPTY
        val builtIns = module.builtIns()
        val kClass = builtIns.builtInClass(StandardNames.KCLASS.toFqName())
        val current = value
        val argumentType: ClassicType = when (current) {
            is ResolvedTypeValue -> current.type
            is NormalClassValue -> {
                val data = current.value
                val classId = data.classId
                val descriptor = ModuleLookup.findClass(module, classId)
                val arrayDimensions = data.arrayDimensions
                if (descriptor == null) {
                    // An unresolved class still yields a KClass type, whose argument is an error
                    // type that records the class id and the dimension count.
                    ErrorTypes.createErrorType(
                        ErrorTypeKind.UNRESOLVED_KCLASS_CONSTANT_VALUE,
                        classId.toString(),
                        arrayDimensions.toString()
                    )
                } else {
                    // Wrap the class type in one array type per dimension
                    var type = TypeUtils.withStarArguments(descriptor.defaultType())
                    // With class C and arrayDimensions 2 this yields Array<Array<C>> over C's
                    // star-projected type, and with 0 it yields that type unwrapped.
                    repeat(arrayDimensions) {
                        type = module.builtIns().arrayType(type)
                    }
                    type
                }
            }
        }
        return TypeFactory.simpleType(attributes, kClass, singletonList2(TypeProjection(argumentType)))
    }
}
