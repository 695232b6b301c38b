/*
 * Payload-free DeliveryNotesEvent exposed as one shared, reusable instance.
 */
package app.scan.deliverynotes;

public final class RetryIntent extends DeliveryNotesEvent
{
    public static final RetryIntent instance;
    
    static {
        instance = new RetryIntent();
    }
}
