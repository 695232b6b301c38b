package app.schema;

import D.T_2;
import D.b0_2;

public abstract class AnnouncementRecipientPersonType {
   public static final b0_2 type;

   static {
      // Reading these initializes the member type classes first.
      T_2 employee = EmployeeType.type;
      T_2 visitor = Visitor2.type;
      // Built only after EmployeeType and Visitor2 have finished initializing.
      type = new b0_2("AnnouncementRecipientPerson");
   }
}
