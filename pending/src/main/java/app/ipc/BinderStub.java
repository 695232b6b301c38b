/*
 * Abstract Binder that also implements IInterface and EmptyActionHolder, with a DEFAULT_VALUE
 * constant set to 0 in a static block.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements EmptyActionHolder, IInterface {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
