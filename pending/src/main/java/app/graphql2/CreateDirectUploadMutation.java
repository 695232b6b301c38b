package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.DirectUploadType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class CreateDirectUploadMutation {

   public static final List<? extends CompiledSelection> fields;
   public static final List<? extends CompiledSelection> operations;

   static {
      EmptyList empty = EmptyList.INSTANCE;
      // headers is a nullable list of non-null strings. key is a nullable string. blobId,
      // signedBlobId and url are non-null.
      fields = ListUtils.listOf(new CompiledField[]{new CompiledField("blobId", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, empty, empty, empty), new CompiledField("signedBlobId", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, empty, empty, empty), new CompiledField("url", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, empty, empty, empty), new CompiledField("headers", CollectionFormatter.list(TypeAdapters.nonNull(BuiltinTypes.stringScalar)), null, empty, empty, empty), new CompiledField("key", BuiltinTypes.stringScalar, null, empty, empty, empty)});
      // The fileName argument reads the variable `filename`, with a lowercase n, so callers must
      // use that spelling. The other four arguments share their variable's name.
      operations = CollectionFactoryKt.singletonList2(new CompiledField("createDirectUpload", TypeAdapters.nonNull(DirectUploadType.type), null, empty, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("byteSize", new CompiledVariable("byteSize"), false), new CompiledArgument("checksum", new CompiledVariable("checksum"), false), new CompiledArgument("contentType", new CompiledVariable("contentType"), false), new CompiledArgument("fileName", new CompiledVariable("filename"), false), new CompiledArgument("prefix", new CompiledVariable("prefix"), false)}), fields));
   }
}
