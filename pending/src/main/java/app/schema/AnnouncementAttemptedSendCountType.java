package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementAttemptedSendCountType {
   /**
    * Created once on first use of the class and shared thereafter.
    */
   public static final T_2 type = new T_2("AnnouncementAttemptedSendCount", C_2.s);
}
