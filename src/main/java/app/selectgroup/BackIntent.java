/*
 * Payload-free SelectGroupIntent exposed as one shared, reusable instance.
 */
package app.selectgroup;

public final class BackIntent extends SelectGroupIntent
{
    public static final BackIntent instance;
    
    static {
        instance = new BackIntent();
    }
}
