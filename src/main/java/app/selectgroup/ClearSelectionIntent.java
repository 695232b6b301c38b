/*
 * Stateless SelectGroupIntent; callers share the one static instance below.
 */
package app.selectgroup;

public final class ClearSelectionIntent extends SelectGroupIntent
{
    public static final ClearSelectionIntent instance;
    
    static {
        instance = new ClearSelectionIntent();
    }
}
