/*
 * Declares a flat Apollo selection for an image with four fields: an ID id, a string name, a
 * rasterImage string and an Int ordinality.
 */
package app.graphql.selections;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;

import app.collections.ListUtils;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;

public abstract class ImageFields {

    /**
     * Four leaf fields. rasterImage is the one whose scalar type skips TypeAdapters.toFieldType,
     * while id, name and ordinality are wrapped. The first two entries match IdNameFields.fields,
     * so a change to that shared id and name shape has to be made in each list separately.
     */
    public static final List<CompiledField> fields = ListUtils.listOf(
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
            // nullable image
            new CompiledField(
                    "rasterImage",
                    BuiltinTypes.stringScalar,
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            ),
            new CompiledField(
                    "ordinality",
                    TypeAdapters.toFieldType(BuiltinTypes.intScalar),
                    null,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE
            )
    );
}
