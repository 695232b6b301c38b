/*
 * Declares one flat Apollo selection list with six fields: canAdd, id, name,
 * pendingDeliveriesCount, status and requireSignature. id is typed with idScalar and name with
 * stringScalar.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.DeliveryAreaStatus;

import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;

/**
 * Flat selection. canAdd and requireSignature are booleans, pendingDeliveriesCount is Int, and
 * status takes its type from DeliveryAreaStatus.type rather than a built-in scalar.
 */
public abstract class PermissionFields {

    /**
     * Every entry goes through TypeAdapters.toFieldType, status included, so the
     * DeliveryAreaStatus schema type is wrapped exactly like the built-in scalars. Each entry ends
     * with an empty selection list. The list is assigned in its declaration because it reads no
     * other static list.
     */
    public static final List<CompiledField> fields = ListUtils.listOf(
            new CompiledField(
                    "canAdd",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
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
                    "pendingDeliveriesCount",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "status",
                    TypeAdapters.toFieldType(DeliveryAreaStatus.type),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "requireSignature",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            )
    );
}
