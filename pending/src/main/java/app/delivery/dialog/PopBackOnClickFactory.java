/*
 * Declares one shared INSTANCE of this DeliveryAreaClickListener2 subclass and adds no state.
 */
package app.delivery.dialog;

public final class PopBackOnClickFactory extends DeliveryAreaClickListener2 {
    public static final PopBackOnClickFactory INSTANCE = new PopBackOnClickFactory();
}
