package app.graphql2;

import api.Argument;
import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.NewUserType;
import app.util2.CollectionFactoryKt;

import java.util.List;

/**
 * Selection for the addUser mutation. idFields comes first because static initializers run in
 * textual order and addUserFields nests it.
 */
public abstract class AddUserMutation {
  public static final List<Field> idFields = CollectionFactoryKt.singletonList2(new Field("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY));
  /**
   * Arguments are listed alphabetically by name.
   */
  public static final List<Field> addUserFields = CollectionFactoryKt.singletonList2(new Field("addUser", TypeAdapters.toFieldType(NewUserType.type), null, EmptyList.EMPTY, ListUtils.listOf(new Argument[]{new Argument("companyName", new ArgumentVariable("companyName")), new Argument("email", new ArgumentVariable("email")), new Argument("fullName", new ArgumentVariable("fullName")), new Argument("password", ""), new Argument("phoneNumber", new ArgumentVariable("phoneNumber"))}), idFields));
}
