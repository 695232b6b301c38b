package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import compiled.RootField;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Paging selection of three Int fields, limit, offset and total, all through toFieldType.
 */
public abstract class PageInfoFields {

    /**
     * It has no nested selections, so this list does not depend on any other list being built
     * first.
     */
    public static final List<RootField> fields = ListUtils.listOf(
            new RootField(
                    "limit",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "offset",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            ),
            new RootField(
                    "total",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY,
                    SharedEmptyList.EMPTY
            )
    );
}
