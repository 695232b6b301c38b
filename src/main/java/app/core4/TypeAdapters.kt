package app.core4

import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.notNull

/**
 * Field types for the compiled selections: every name wraps the schema type in a non-null
 * [CompiledNotNullType], as the selections use them for fields the schema marks `!`.
 */
object TypeAdapters {
    @JvmStatic
    fun nonNull(type: CompiledType): CompiledNotNullType = type.notNull()

    @JvmStatic
    fun notNull(type: CompiledType): CompiledNotNullType = type.notNull()

    @JvmStatic
    fun fieldType(type: CompiledType): CompiledNotNullType = type.notNull()

    @JvmStatic
    fun toFieldType(type: CompiledType): CompiledNotNullType = type.notNull()
}

/** Non-null field type of this schema type (see [TypeAdapters]). */
fun CompiledType.toFieldType(): CompiledNotNullType = notNull()

/** List type of this type. */
fun CompiledType.wrapList(): CompiledListType = CompiledListType(this)
