/*
 * A SuspendLambda that receives a List of rooms and passes it to RoomViewModel.loadRooms,
 * completing with Unit without suspending. create copies the lambda and stores the incoming value
 * in collectedRooms, and invoke runs that copy at once, so each list handed in gets its own
 * instance.
 */
package app.room;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.mireno.app.ui.screens.room.RoomViewModel;

import java.util.List;

public final class RoomListCollector extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final RoomViewModel roomViewModel;
    /**
     * Set by create on the new instance and read back as a List in invokeSuspend. It stays null on
     * the instance that was first constructed.
     */
    public Object collectedRooms;

    public RoomListCollector(RoomViewModel roomViewModel, Continuation completion) {
        super(2, completion);
        this.roomViewModel = roomViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value is stored on the new copy, not on this instance.
        RoomListCollector collector = new RoomListCollector(this.roomViewModel, completion);
        collector.collectedRooms = value;
        return collector;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The receiver is cast to List here, so a non-list value fails before loadRooms is
        // reached.
        RoomListCollector collector = (RoomListCollector) this.create((List) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is ignored, and invoke always returns Unit.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result holds a failure, so rooms are loaded only on a normal resume.
        ResultKt.throwOnFailure(result);
        List rooms = (List) this.collectedRooms;
        RoomViewModel roomViewModel = this.roomViewModel;
        roomViewModel.loadRooms(rooms);
        return Unit.INSTANCE;
    }
}
