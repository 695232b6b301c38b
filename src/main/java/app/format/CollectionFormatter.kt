package app.format

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledType

/**
 * Helpers of the generated models: toString tails (`sb` gets [value] and [suffix], the result is
 * the built string) and list types and argument lists for the compiled selections.
 */
object CollectionFormatter {
    @JvmStatic
    fun appendList(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendValueAndClose(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun formatCollection(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun format(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()

    /** List of [type]. */
    @JvmStatic
    fun list(type: CompiledType): CompiledListType = CompiledListType(type)

    @JvmStatic
    fun listType(type: CompiledType): CompiledListType = CompiledListType(type)

    @JvmStatic
    fun asList(type: CompiledType): CompiledListType = CompiledListType(type)

    /** Non-null list of [type]. */
    @JvmStatic
    fun nonNullList(type: CompiledType): CompiledNotNullType = CompiledNotNullType(CompiledListType(type))

    /** The argument list holding only [name] = [value]. */
    @JvmStatic
    fun singleArgument(name: String, value: Any?): List<CompiledArgument> =
        listOf(CompiledArgument.Builder(name, value).build())

    @JvmStatic
    fun argumentList(name: String, value: Any?): List<CompiledArgument> = singleArgument(name, value)
}
