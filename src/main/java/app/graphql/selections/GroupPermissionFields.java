/*
 * Declares one flat Apollo selection list for a group: an ID-typed id, a string name, and the
 * locked, private, canEdit and canEditMembers booleans.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

/**
 * CompiledSelection for a group with its lock and privacy flags and its edit rights. All six fields go
 * through toFieldType, and none selects sub-fields.
 */
public abstract class GroupPermissionFields {

    /**
     * Assigned in its declaration rather than in a static block, since it reads no other list. The
     * entry named private is only a string here, so the Java keyword needs no escaping. id uses
     * idScalar, unlike the Int-typed ids in InvitationFields.basicColumns and refColumns.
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
                    "locked",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "private",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "canEdit",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "canEditMembers",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            )
    );
}
