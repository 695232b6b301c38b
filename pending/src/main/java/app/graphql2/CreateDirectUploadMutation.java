package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.Argument;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.DirectUploadType;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class CreateDirectUploadMutation {

   public static final List fields;
   public static final List operations;

   static {
      EmptyList empty = EmptyList.INSTANCE;
      // headers is a nullable list of non-null strings. key is a nullable string. blobId,
      // signedBlobId and url are non-null.
      fields = ListUtils.listOf(new RootField[]{new RootField("blobId", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, empty, empty, empty), new RootField("signedBlobId", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, empty, empty, empty), new RootField("url", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, empty, empty, empty), new RootField("headers", CollectionFormatter.list(TypeAdapters.nonNull(BuiltinTypes.stringScalar)), null, empty, empty, empty), new RootField("key", BuiltinTypes.stringScalar, null, empty, empty, empty)});
      // The fileName argument reads the variable `filename`, with a lowercase n, so callers must
      // use that spelling. The other four arguments share their variable's name.
      operations = CollectionFactoryKt.singletonList2(new RootField("createDirectUpload", TypeAdapters.nonNull(DirectUploadType.type), null, empty, ListUtils.listOf(new Argument[]{new Argument("byteSize", new ArgumentVariable("byteSize")), new Argument("checksum", new ArgumentVariable("checksum")), new Argument("contentType", new ArgumentVariable("contentType")), new Argument("fileName", new ArgumentVariable("filename")), new Argument("prefix", new ArgumentVariable("prefix"))}), fields));
   }
}
