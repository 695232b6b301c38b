package filterselector;

public final class InstanceHolder {
    /**
     * The single shared instance. The class holds no state.
     */
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
