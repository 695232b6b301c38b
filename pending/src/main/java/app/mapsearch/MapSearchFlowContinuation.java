/*
 * Resume point for SearchResponseMapper.emit: invokeSuspend stores the incoming result, sets the
 * top bit (0x80000000) of labelState, then calls emit again with a null value and this object, so
 * emit can read both fields.
 */
package app.mapsearch;

public final class MapSearchFlowContinuation extends ii.c_2 {

    public int labelState;
    public Object result;
    public final SearchResponseMapper owner;

    public MapSearchFlowContinuation(SearchResponseMapper owner, gi.d delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= 0x80000000;

        // Delegating to: SearchResponseMapper.emit(null, this)
        return owner.emit(null, this);
    }
}
