package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import compiled.RootField;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Selection for a group with its lock and privacy flags and its edit rights. All six fields go
 * through toFieldType, and none selects sub-fields.
 */
public abstract class GroupPermissionFields {

    /**
     * Entry names must match the schema field names exactly. private is a Java keyword, but as a
     * string literal it needs no escaping.
     */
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
                    "locked",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "private",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "canEdit",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "canEditMembers",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            )
    );
}
