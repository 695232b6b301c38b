package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import compiled.RootField;

import lists.ListUtils;
import lists.SharedEmptyList;

import java.util.List;

/**
 * Same entries and types as IdNameFields, but a separate list. Changing one does not change the
 * other.
 */
public abstract class NamedEntityFields {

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
