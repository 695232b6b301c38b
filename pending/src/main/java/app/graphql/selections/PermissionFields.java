package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.DeliveryStatus;

import compiled.RootField;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Flat selection. canAdd and requireSignature are booleans, pendingDeliveriesCount is Int, and
 * status takes its type from DeliveryStatus.STATUS rather than a built-in scalar.
 */
public abstract class PermissionFields {

    /**
     * canAdd comes before id and name. Every entry goes through toFieldType and has an empty
     * nested selection.
     */
    public static final List<RootField> fields = ListUtils.listOf(
            new RootField(
                    "canAdd",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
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
                    "pendingDeliveriesCount",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "status",
                    TypeAdapters.toFieldType(DeliveryStatus.STATUS),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "requireSignature",
                    TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            )
    );
}
