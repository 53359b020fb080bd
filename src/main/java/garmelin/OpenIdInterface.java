/*
 * Binder client interface for a remote OpenID service. asInterface returns the in-process object
 * when there is one and otherwise wraps the binder in Proxy. Proxy.getIdentifier writes the
 * interface token and three strings, calls transaction 1 and reads back a string.
 */
package garmelin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {
    abstract class Stub extends Binder implements OpenIdInterface {
        public static OpenIdInterface asInterface(IBinder iBinder) {
            // A null binder gives null, not a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdInterface)) {
                return new Proxy(iBinder);
            }
            return (OpenIdInterface) queryLocalInterface;
        }

        static class Proxy implements OpenIdInterface {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            public String getIdentifier(String appId, String signature, String anotherSign) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    obtain.writeString(appId);
                    obtain.writeString(signature);
                    obtain.writeString(anotherSign);
                    // Flag 0 makes this a blocking call that waits for the reply parcel.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // An exception raised by the remote side is rethrown here before the result is
                    // read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
