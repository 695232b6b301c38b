/*
 * Holds the compiled selection of the addUser mutation as two static lists. The root addUser field
 * returns NewUserType, takes five arguments and selects only the new user's id. Nothing runs
 * beyond class initialization.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.NewUserType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

/**
 * CompiledSelection for the addUser mutation. idFields comes first because static initializers run in
 * textual order and addUserFields nests it.
 */
public abstract class AddUserMutation {
  /**
   * The one scalar selected from the NewUserType result; it carries no arguments and no nested
   * selections.
   */
  public static final List<CompiledField> idFields = CollectionFactoryKt.singletonList2(new CompiledField("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
  /**
   * companyName, email, fullName and phoneNumber each bind to the operation variable of the same
   * name. The null and the first empty list are the alias and condition slots, and idFields
   * supplies the selections.
   */
  public static final List<CompiledField> addUserFields = CollectionFactoryKt.singletonList2(new CompiledField("addUser", TypeAdapters.toFieldType(NewUserType.type), null, EmptyList.INSTANCE, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("companyName", new CompiledVariable("companyName"), false), new CompiledArgument("email", new CompiledVariable("email"), false), new CompiledArgument("fullName", new CompiledVariable("fullName"), false), new CompiledArgument("password", "", false), new CompiledArgument("phoneNumber", new CompiledVariable("phoneNumber"), false)}), idFields));
}
