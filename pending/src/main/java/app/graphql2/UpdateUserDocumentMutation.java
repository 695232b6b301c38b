package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.Argument;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.schema.BuiltinTypes;
import app.schema.UserDocumentType;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class UpdateUserDocumentMutation {

   public static final List fields = CollectionFactoryKt.singletonList2(
         new RootField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   );
   /**
    * Arguments are bound to differently named variables: inputFormDataInput, attachments and
    * documentID. documentID feeds userDocumentId, unlike the template id used on create. Only id
    * is selected.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField("updateUserDocument", TypeAdapters.nonNull(UserDocumentType.type), null, EmptyList.INSTANCE,
               ListUtils.listOf(
                     new Argument[]{
                           new Argument("inputFieldsData", new ArgumentVariable("inputFormDataInput")),
                           new Argument("signedBlobs", new ArgumentVariable("attachments")),
                           new Argument("userDocumentId", new ArgumentVariable("documentID"))
                     }
               ), fields
         )
   );
}
