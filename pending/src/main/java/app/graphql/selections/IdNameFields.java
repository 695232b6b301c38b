package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import compiled.RootField;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Two-entry selection of id as ID and name as String. It holds no nested selections, so nothing
 * needs to be built before it.
 */
public abstract class IdNameFields {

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
            )
    );
}
