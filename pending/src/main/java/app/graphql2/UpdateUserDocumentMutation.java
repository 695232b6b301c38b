package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.UserDocumentType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class UpdateUserDocumentMutation {

   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(
         new CompiledField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   );
   /**
    * Arguments are bound to differently named variables: inputFormDataInput, attachments and
    * documentID. documentID feeds userDocumentId, unlike the template id used on create. Only id
    * is selected.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("updateUserDocument", TypeAdapters.nonNull(UserDocumentType.type), null, EmptyList.INSTANCE,
               ListUtils.listOf(
                     new CompiledArgument[]{
                           new CompiledArgument("inputFieldsData", new CompiledVariable("inputFormDataInput"), false),
                           new CompiledArgument("signedBlobs", new CompiledVariable("attachments"), false),
                           new CompiledArgument("userDocumentId", new CompiledVariable("documentID"), false)
                     }
               ), fields
         )
   );
}
