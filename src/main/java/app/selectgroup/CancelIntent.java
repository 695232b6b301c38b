/*
 * Payload-free SelectGroupIntent kept as a single static instance for reuse.
 */
package app.selectgroup;

public final class CancelIntent extends SelectGroupIntent
{
    public static final CancelIntent instance;
    
    static {
        instance = new CancelIntent();
    }
}
