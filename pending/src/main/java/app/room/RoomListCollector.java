package app.room;

import kotlin.ResultKt;

import com.mireno.app.ui.screens.room.RoomViewModel;

import java.util.List;

/**
 * A new collector is created for each emitted list, so each list goes to loadRooms exactly once.
 */
public final class RoomListCollector extends ii.i
        implements pi.n_2 {

    public final RoomViewModel roomViewModel;
    public Object collectedRooms;

    public RoomListCollector(RoomViewModel roomViewModel, gi.d completion) {
        super(2, completion);
        this.roomViewModel = roomViewModel;
    }

    @Override
    public final gi.d create(Object value, gi.d completion) {
        RoomListCollector collector = new RoomListCollector(this.roomViewModel, completion);
        // The emitted list is stored here; a null list reaches loadRooms as null.
        collector.collectedRooms = value;
        return collector;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        RoomListCollector collector = (RoomListCollector) this.create((List) receiver, (gi.d) completion);
        ci.z_2 unit = ci.z_2.a;
        // The return value is ignored because invokeSuspend always finishes without suspending and
        // returns unit.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        hi.a_2 suspended = hi.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List rooms = (List) this.collectedRooms;
        RoomViewModel roomViewModel = this.roomViewModel;
        roomViewModel.loadRooms(rooms);
        return ci.z_2.a;
    }
}
