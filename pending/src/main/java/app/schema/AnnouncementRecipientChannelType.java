package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementRecipientChannelType {
   /**
    * Built once during class initialization and shared by all readers.
    */
   public static final T_2 type = new T_2("AnnouncementRecipientChannel", C_2.s);
}
