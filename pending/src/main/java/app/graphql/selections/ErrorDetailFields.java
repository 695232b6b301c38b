package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.ErrorMetaData;

import compiled.ListType;
import compiled.RootField;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Error selection. metaColumns is the top level, and keyValueColumns is nested under its meta
 * list.
 */
public abstract class ErrorDetailFields {

    /**
     * Both key and value go through toFieldType, unlike the nullable value in ContactFormFields.
     */
    public static final List<RootField> keyValueColumns;

    public static final List<RootField> metaColumns;

    static {
        keyValueColumns = ListUtils.listOf(
                new RootField(
                        "key",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "value",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                )
        );
        // Built after keyValueColumns, which meta passes as its last argument. meta builds its
        // list with new ListType rather than CollectionFormatter.listType.
        metaColumns = ListUtils.listOf(
                new RootField(
                        "code",
                        TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "domain",
                        TypeAdapters.toFieldType(BuiltinTypes.stringScalar),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY
                ),
                new RootField(
                        "meta",
                        new ListType(
                                TypeAdapters.toFieldType(ErrorMetaData.type)
                        ),
                        null,
                        SharedEmptyList.EMPTY,
                        SharedEmptyList.EMPTY,
                        keyValueColumns
                )
        );
    }
}
