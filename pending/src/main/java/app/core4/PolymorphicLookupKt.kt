/*
 * Returns the result of a when decoding or b when encoding, or, when that is null, the result of
 * Wj.e0_2.j with the class name and c().
 */
package app.core4

internal inline fun <T : Any> Wj.b_2<T>.findPolymorphicSerializer(
    decoder: Vj.c_2,
    serializedClassName: String?,
): Sj.a_2<T> = this@findPolymorphicSerializer.a(decoder, serializedClassName) ?: Wj.e0_2.j(serializedClassName, c())

internal inline fun <T : Any> Wj.b_2<T>.serializerForValue(
    encoder: Vj.b_2,
    value: T,
): Sj.h<T> =
    this@serializerForValue
        .b(encoder, value)
        ?: Wj.e0_2.j(
            value::class.let { it.simpleName ?: it.toString() },
            c(),
        )
