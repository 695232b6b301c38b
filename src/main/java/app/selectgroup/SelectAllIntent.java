/*
 * Payload-free SelectGroupIntent shared through the single static instance.
 */
package app.selectgroup;

public final class SelectAllIntent extends SelectGroupIntent
{
    public static final SelectAllIntent instance;
    
    static {
        instance = new SelectAllIntent();
    }
}
