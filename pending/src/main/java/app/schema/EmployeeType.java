package app.schema;

import D.T_2;
import di.C_2;

public abstract class EmployeeType {
   /**
    * Also read by AnnouncementRecipientPersonType, whose initializer runs this one first.
    */
   public static final T_2 type = new T_2("Employee", C_2.s);
}
