/*
 * Payload-free SelectGroupIntent provided as one shared static instance.
 */
package app.selectgroup;

public final class DoneIntent extends SelectGroupIntent
{
    public static final DoneIntent instance;
    
    static {
        instance = new DoneIntent();
    }
}
