package app.typeutil

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledType

/** List type whose items are of this type. */
fun CompiledType.toListType(): CompiledListType = CompiledListType(this)

/** The one-argument list of a compiled field: [name] takes [value] (often a CompiledVariable). */
fun argumentListOf(name: String, value: Any?): List<CompiledArgument> =
    listOf(CompiledArgument.Builder(name, value).build())
