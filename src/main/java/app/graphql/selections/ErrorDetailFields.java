/*
 * Declares the Apollo selection for an error: an Int code, a string domain, and a list of
 * ErrorMetaData entries, each read as a key and a value string. keyValueColumns serves as the
 * nested selection under meta inside metaColumns, which is the top-level list.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.ErrorMetaData;

import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import kotlin.collections.EmptyList;

public abstract class ErrorDetailFields {

    /**
     * Leaf selection for one meta entry. Both key and value go through toFieldType and select
     * nothing further.
     */
    public static final List<CompiledField> keyValueColumns;

    /**
     * Three fields. code and domain are leaves, and only meta carries a sub-selection.
     */
    public static final List<CompiledField> metaColumns;

    static {
        // Moving this after metaColumns would not compile, since a blank static final cannot be
        // read before it is definitely assigned.
        keyValueColumns = ListUtils.listOf(
                new CompiledField(
                        "key",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "value",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                )
        );
        // Built after keyValueColumns, which meta passes as its last argument. meta builds its
        // list with new CompiledListType rather than CollectionFormatter.listType.
        metaColumns = ListUtils.listOf(
                new CompiledField(
                        "code",
                        TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "domain",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE
                ),
                new CompiledField(
                        "meta",
                        new CompiledListType(
                                TypeAdapters.toFieldType(ErrorMetaData.type)
                        ),
                        null,
                        EmptyList.INSTANCE,
                        EmptyList.INSTANCE,
                        keyValueColumns
                )
        );
    }
}
