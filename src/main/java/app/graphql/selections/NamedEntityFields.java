/*
 * Declares a two-field Apollo selection of an ID-typed id and a string name.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;

public abstract class NamedEntityFields {

    /**
     * Same entries and types as IdNameFields.fields, built as its own list. Both fields go through
     * toFieldType and neither selects sub-fields.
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
