package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementLocationAudienceAggregateSizeType {
   /**
    * One shared instance created when this class is first initialized.
    */
   public static final T_2 type = new T_2("AnnouncementLocationAudienceAggregateSize", C_2.s);
}
