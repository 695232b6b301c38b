/*
 * Declares the Apollo selection for an invitation. allColumns is the top-level list. In it, id,
 * date, state and the two timestamps are leaves, while invitee, inviters and location each select
 * a nested list taken from the other three fields. The static block builds those three nested
 * lists before allColumns, which reads all of them. The order in which the fields are declared
 * plays no part in this.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.EmployeeType;
import app.schema.LocationType2;

import app.format.CollectionFormatter;
import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;

public abstract class InvitationFields {

    /**
     * Eight fields of one invitation. Only invitee, inviters and location have sub-selections.
     */
    public static final List<CompiledField> allColumns;

    /**
     * Sub-selection for the single invitee, an EmployeeType. Its id is Int, not ID.
     */
    public static final List<CompiledField> basicColumns;

    /**
     * Sub-selection for location, a LocationType2: an ID id, a string name and a logoUrl whose
     * type skips toFieldType.
     */
    public static final List<CompiledField> logoColumns;

    /**
     * Sub-selection applied to each element of inviters. It has the same two fields and types as
     * basicColumns but is kept as its own list.
     */
    public static final List<CompiledField> refColumns;

    static {
        // basicColumns and refColumns type id with intScalar, while logoColumns and allColumns use
        // idScalar. The employee ids are therefore declared with a different scalar than the
        // invitation and location ids.
        basicColumns = ListUtils.listOf(
                new CompiledField(
                        "id",
                        TypeAdapters.toFieldType(BuiltinTypes.intScalar),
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
        // Built as a second list with the same content rather than reusing basicColumns, so
        // editing one in the source leaves the other unchanged.
        refColumns = ListUtils.listOf(
                new CompiledField(
                        "id",
                        TypeAdapters.toFieldType(BuiltinTypes.intScalar),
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
        // Three fields. logoUrl is the only entry in this file passed its scalar without
        // toFieldType.
        logoColumns = ListUtils.listOf(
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
                // nullable logo URL
                new CompiledField(
                        "logoUrl",
                        BuiltinTypes.stringScalar,
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                )
        );
        // Must stay last: it reads basicColumns, refColumns and logoColumns by simple name, and
        // Java rejects reading a blank static final before definite assignment, so moving it
        // earlier would not compile. inviters wraps EmployeeType in CollectionFormatter.listType,
        // so refColumns applies to each element, while invitee is a single object.
        allColumns = ListUtils.listOf(
                new CompiledField(
                        "id",
                        TypeAdapters.toFieldType(BuiltinTypes.idScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "date",
                        TypeAdapters.toFieldType(BuiltinTypes.date),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "invitee",
                        TypeAdapters.toFieldType(EmployeeType.type),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        basicColumns
                ),
                new CompiledField(
                        "inviters",
                        CollectionFormatter.listType(TypeAdapters.toFieldType(EmployeeType.type)),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        refColumns
                ),
                new CompiledField(
                        "state",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "createdAt",
                        TypeAdapters.toFieldType(BuiltinTypes.dateTime),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "updatedAt",
                        TypeAdapters.toFieldType(BuiltinTypes.dateTime),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "location",
                        TypeAdapters.toFieldType(LocationType2.type),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        logoColumns
                )
        );
    }
}
