/*
 * Declares one shared INSTANCE of this DeliveryAreaClickListener2 subclass and adds no state.
 */
package app.delivery.dialog;

public final class NavigateOnClickFactory extends DeliveryAreaClickListener2 {
    public static final NavigateOnClickFactory INSTANCE = new NavigateOnClickFactory();
}
