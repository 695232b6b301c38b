package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.EmployeeGroupType;

import compiled.RootField;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Selects id, name, an Int memberCount and a type field whose type is EmployeeGroupType.TYPE
 * rather than a built-in scalar. No entry has sub-fields.
 */
public abstract class ListingFields {

    public static final List<RootField> fields = ListUtils.listOf(
            new RootField(
                    "id",
                    TypeAdapters.toFieldType(BuiltinTypes.idScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "name",
                    TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "memberCount",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "type",
                    TypeAdapters.toFieldType(EmployeeGroupType.TYPE),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            )
    );
}
