/*
 * Declares the Apollo selection for paging data: three Int leaf fields named limit, offset and
 * total.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;

public abstract class PageInfoFields {

    /**
     * All three use intScalar through TypeAdapters.toFieldType and select nothing further. The
     * list is set in its declaration, as it depends on no other static list.
     */
    public static final List<CompiledField> fields = ListUtils.listOf(
            new CompiledField(
                    "limit",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "offset",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "total",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            )
    );
}
