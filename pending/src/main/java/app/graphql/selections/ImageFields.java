package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import compiled.RootField;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Flat image selection. Only rasterImage uses the bare scalar, so it alone may be null.
 */
public abstract class ImageFields {

    /**
     * ordinality is an Int field. No entry selects sub-fields, so the list can be built in one
     * initializer.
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
            // nullable image
            new RootField(
                    "rasterImage",
                    BuiltinTypes.stringScalar,
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "ordinality",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            )
    );
}
