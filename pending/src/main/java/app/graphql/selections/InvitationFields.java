package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.EmployeeType;
import app.schema.LocationType2;

import compiled.RootField;

import listtypes.CollectionFormatter;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Selections for an invitation. allColumns is the top level, and the other three lists are the
 * sub-fields of its invitee, inviters and location fields.
 */
public abstract class InvitationFields {

    /**
     * Assigned last in the static block because it reads basicColumns, refColumns and logoColumns.
     * Moving it up would capture null for those lists.
     */
    public static final List<RootField> allColumns;

    /**
     * Sub-fields of invitee. Here id is the Int scalar, not ID as at the top level.
     */
    public static final List<RootField> basicColumns;

    /**
     * Sub-fields of location. logoUrl uses the bare scalar and so may be null.
     */
    public static final List<RootField> logoColumns;

    /**
     * Same two entries as basicColumns, but a separate list used for the inviters list. Editing
     * one leaves the other unchanged.
     */
    public static final List<RootField> refColumns;

    static {
        basicColumns = ListUtils.listOf(
                new RootField(
                        "id",
                        TypeAdapters.toFieldType(BuiltinTypes.intScalar),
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
                )
        );
        refColumns = ListUtils.listOf(
                new RootField(
                        "id",
                        TypeAdapters.toFieldType(BuiltinTypes.intScalar),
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
                )
        );
        logoColumns = ListUtils.listOf(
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
                // nullable logo URL
                new RootField(
                        "logoUrl",
                        BuiltinTypes.stringScalar,
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                )
        );
        // The top-level id is ID, while invitee and inviters select id as Int. state is a plain
        // String, and inviters wraps EmployeeType in a list type.
        allColumns = ListUtils.listOf(
                new RootField(
                        "id",
                        TypeAdapters.toFieldType(BuiltinTypes.idScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "date",
                        TypeAdapters.toFieldType(BuiltinTypes.date),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "invitee",
                        TypeAdapters.toFieldType(EmployeeType.type),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        basicColumns
                ),
                new RootField(
                        "inviters",
                        CollectionFormatter.listType(TypeAdapters.toFieldType(EmployeeType.type)),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        refColumns
                ),
                new RootField(
                        "state",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "createdAt",
                        TypeAdapters.toFieldType(BuiltinTypes.dateTime),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "updatedAt",
                        TypeAdapters.toFieldType(BuiltinTypes.dateTime),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "location",
                        TypeAdapters.toFieldType(LocationType2.type),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        logoColumns
                )
        );
    }
}
