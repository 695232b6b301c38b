package app.scan.deliverynotes;

public final class RetryIntent extends ClearSearchIntent
{
    /**
     * Stateless, so this one shared instance serves every use.
     */
    public static final RetryIntent instance;
    
    static {
        instance = new RetryIntent();
    }
}
