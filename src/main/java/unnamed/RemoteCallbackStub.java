/*
 * Binder stub that receives a string array from another process under transaction code 1 and
 * forwards it to CallbackService by launching a StringsTask in the service's scope.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackStub extends Binder implements RemoteCallback {
    public final CallbackService service;

    public RemoteCallbackStub(CallbackService callbackService) {
        super();
        this.service = callbackService;
        // Registers this object under DESCRIPTOR so a same-process queryLocalInterface returns it
        // directly rather than a proxy.
        attachInterface(this, RemoteCallback.DESCRIPTOR);
    }

    @Override
    public final void handleStrings(String[] strArr) {
        // Throws NullPointerException for a null array before any task is launched.
        strArr.getClass();
        CallbackService callbackService = this.service;
        LaunchUtils.launch(callbackService.scope, null, null, new StringsTask(strArr, callbackService, null, 2), 3);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = RemoteCallback.DESCRIPTOR;
        // Codes 1 through 16777215 are the user transaction range; for those, the incoming
        // interface token must match DESCRIPTOR.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(str);
        }
        // 1598968902 is Binder's INTERFACE_TRANSACTION code, answered by writing the descriptor
        // into the reply.
        if (i == 1598968902) {
            parcel2.writeString(str);
            return true;
        } else if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            // Code 1 reads the string array from the parcel and returns true without writing
            // anything to the reply.
            handleStrings(parcel.createStringArray());
            return true;
        }
    }
}
