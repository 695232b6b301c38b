package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.FormField;

import compiled.RootField;

import listtypes.CollectionFormatter;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Field selections for a contact form entry. values is the top-level selection, and fields is the
 * selection nested under its userData list.
 */
public abstract class ContactFormFields {

    /**
     * The name/value pair selected for each userData entry. field goes through toFieldType while
     * value uses the bare scalar, which is what leaves value nullable.
     */
    public static final List<RootField> fields;

    public static final List<RootField> values;

    static {
        // This must be assigned before values. userData passes fields as its last argument, and
        // the static field would still be null if read earlier.
        fields = ListUtils.listOf(
                new RootField(
                        "field",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                // nullable value
                new RootField(
                        "value",
                        BuiltinTypes.stringScalar,
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                )
        );
        // expectedArrivalTime uses the dateTime scalar and locationId uses ID. userData wraps
        // FormField in a list type.
        values = ListUtils.listOf(
                new RootField(
                        "capacityReached",
                        TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "email",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "expectedArrivalTime",
                        TypeAdapters.toFieldType(BuiltinTypes.dateTime),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "fullName",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "locationId",
                        TypeAdapters.toFieldType(BuiltinTypes.idScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "userData",
                        CollectionFormatter.listType(TypeAdapters.toFieldType(FormField.type)),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        fields
                )
        );
    }
}
