/*
 * Declares two Apollo selection lists for a contact form entry. fields reads a field name and its
 * value. values reads a capacity flag, email, expected arrival time, full name, location id and
 * userData, a list whose elements are each read with fields. The static block therefore fills
 * fields before values.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.FormField;

import app.format.CollectionFormatter;
import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;

public abstract class ContactFormFields {

    /**
     * Selection for one userData element. value is the only field in this file whose scalar type
     * is passed directly instead of through TypeAdapters.toFieldType.
     */
    public static final List<CompiledField> fields;

    /**
     * Top-level selection of six fields. Only userData has sub-fields; the other five end with an
     * empty selection list.
     */
    public static final List<CompiledField> values;

    static {
        fields = ListUtils.listOf(
                new CompiledField(
                        "field",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                // nullable value
                new CompiledField(
                        "value",
                        BuiltinTypes.stringScalar,
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                )
        );
        // Must follow the assignment of fields: values reads fields by simple name, and Java
        // rejects reading a blank static final before it is definitely assigned, so swapping the
        // two statements would not compile. userData wraps the toFieldType result in
        // CollectionFormatter.listType, so fields applies to each element.
        values = ListUtils.listOf(
                new CompiledField(
                        "capacityReached",
                        TypeAdapters.toFieldType(BuiltinTypes.booleanScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "email",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "expectedArrivalTime",
                        TypeAdapters.toFieldType(BuiltinTypes.dateTime),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "fullName",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "locationId",
                        TypeAdapters.toFieldType(BuiltinTypes.idScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "userData",
                        CollectionFormatter.listType(TypeAdapters.toFieldType(FormField.type)),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        fields
                )
        );
    }
}
