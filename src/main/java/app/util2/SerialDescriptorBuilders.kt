@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind

/**
 * Builds a class descriptor with name [serialName] and type parameters [typeParameters],
 * whose elements are added by [builderAction].
 */
public fun buildClassSerialDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor,
    builderAction: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptor {
    // Rejected before builderAction runs, so a blank name never reaches the builder.
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    // Must run before the descriptor is made, because the element count is read from the names
    // this action adds.
    sdBuilder.builderAction()
    // With no elements added, this yields a class descriptor with zero elements.
    return SerialDescriptorImpl(
        serialName,
        StructureKind.CLASS,
        sdBuilder.elementNames.size,
        typeParameters.toList(),
        sdBuilder
    )

}

/**
 * Builds a descriptor of the given [kind]; class descriptors have to be built with [buildClassSerialDescriptor].
 *
 * @param serialName The serial name of the descriptor
 * @param kind The kind of the descriptor, anything but StructureKind.CLASS
 * @param typeParameters The list of type parameters of the descriptor
 * @param builderAction A functional parameter with receiver to provide the required configuration and to add elements
 */
public fun buildSerialDescriptor(
    serialName: String,
    kind: SimpleNameBase,
    vararg typeParameters: SerialDescriptor,
    builderAction: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptor {
    // Checked first, so a blank name is reported even when kind is also CLASS.
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    // CLASS is refused here and must go through buildClassSerialDescriptor.
    if (kind == StructureKind.CLASS) {
        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
    }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    // Elements must be added before elementNames.size is read below.
    sdBuilder.builderAction()
    return SerialDescriptorImpl(
        serialName,
        kind,
        sdBuilder.elementNames.size,
        typeParameters.toList(),
        sdBuilder
    )

}
