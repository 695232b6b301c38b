/*
 * Declares a flat Apollo selection of four leaf fields: an ID id, a string name, an Int
 * memberCount and a type field typed by EmployeeGroupType.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.EmployeeGroupType;

import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;

public abstract class ListingFields {

    /**
     * type reads its schema type from EmployeeGroupType.TYPE, the upper-case constant, where the
     * other schema classes in these files expose type. It is passed through toFieldType like the
     * built-in scalars. No entry has a sub-selection, so type is read as a leaf.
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
            ),
            new CompiledField(
                    "memberCount",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "type",
                    TypeAdapters.toFieldType(EmployeeGroupType.TYPE),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            )
    );
}
