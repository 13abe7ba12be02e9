package audio.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder client for a remote audio engine; the descriptor string must match the service side
 * exactly.
 */
public interface HwAudioEngine extends IInterface {
    void setParameter(String key, String value) throws RemoteException;

    public static abstract class Stub extends Binder implements HwAudioEngine {

        private static class Proxy implements HwAudioEngine {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setParameter(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    _data.writeString(key);
                    _data.writeString(value);
                    // Transaction code 3 identifies setParameter on the service; renumbering
                    // breaks the call.
                    this.remote.transact(3, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static HwAudioEngine asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iin = iBinder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
            // A local object of another type falls back to a proxy instead of a failing cast.
            if (iin == null || !(iin instanceof HwAudioEngine)) {
                return new Proxy(iBinder);
            }
            return (HwAudioEngine) iin;
        }
    }
}
