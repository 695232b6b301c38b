/*
 * Declares a two-field Apollo selection, an ID-typed id and a string name, both passed through
 * toFieldType.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;

public abstract class IdNameFields {

    /**
     * Field for field the same as NamedEntityFields.fields and the first two entries of
     * ImageFields.fields, but kept as a separate list. Neither entry selects sub-fields.
     */
    public static final List<CompiledField> fields = ListUtils.listOf(
            new CompiledField(
                    "id",
                    TypeAdapters.toFieldType(BuiltinTypes.idScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "name",
                    TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            )
    );
}
