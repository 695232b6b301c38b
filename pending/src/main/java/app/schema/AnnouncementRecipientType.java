package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementRecipientType {
   /**
    * Single instance, assigned once during this class's static initializer.
    */
   public static final T_2 type = new T_2("AnnouncementRecipient", C_2.s);
}
