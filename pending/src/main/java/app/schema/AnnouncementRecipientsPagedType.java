package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementRecipientsPagedType {
   /**
    * Built once on first class access; the same object is used afterward.
    */
   public static final T_2 type = new T_2("AnnouncementRecipientsPaged", C_2.s);
}
