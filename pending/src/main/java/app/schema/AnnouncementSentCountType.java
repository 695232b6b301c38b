package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementSentCountType {
   /**
    * Single shared instance created at class initialization.
    */
   public static final T_2 type = new T_2("AnnouncementSentCount", C_2.s);
}
