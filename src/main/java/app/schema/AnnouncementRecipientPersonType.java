/*
 * Builds the GraphQL union AnnouncementRecipientPerson from two members: the Employee object type
 * from EmployeeType and the type held by Visitor2.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class AnnouncementRecipientPersonType {
   public static final UnionType type;

   static {
      // Reading these initializes the member type classes first.
      ObjectType employee = EmployeeType.type;
      ObjectType visitor = Visitor2.type;
      type = new UnionType("AnnouncementRecipientPerson", employee, visitor);
   }
}
