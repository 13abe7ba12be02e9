package audio.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder client for the karaoke feature; each method maps to a fixed transaction code from 1 to 5.
 */
public interface HwAudioKaraokeFeature extends IInterface {
    int getState() throws RemoteException;

    boolean isSupported() throws RemoteException;

    void selectEffect(String effectName) throws RemoteException;

    int setEffectParam(String effectName, int param) throws RemoteException;

    int setKaraokeMode(boolean enabled) throws RemoteException;

    /**
     * Only the client proxy and asInterface exist here, so this side can call the service but not
     * serve it.
     */
    public static abstract class Stub extends Binder implements HwAudioKaraokeFeature {

        private static class Proxy implements HwAudioKaraokeFeature {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                // Any nonzero reply counts as supported.
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Code 1 is isSupported; the service must use the same numbering.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // The reply must be read in the order the service wrote it: exception status
                    // first, then the value.
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setKaraokeMode(boolean enabled) throws RemoteException {
                int i = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Booleans travel as an int, 1 for true and 0 for false.
                    if (enabled) {
                        i = 1;
                    }
                    _data.writeInt(i);
                    // Code 2 is setKaraokeMode; the returned int is passed through unchanged.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    i = _reply.readInt();
                    return i;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Code 3 is getState.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setEffectParam(String effectName, int param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Arguments are written in declaration order, string then int, matching what
                    // the service reads.
                    _data.writeString(effectName);
                    _data.writeInt(param);
                    // Code 4 is setEffectParam.
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selectEffect(String effectName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    _data.writeString(effectName);
                    // Code 5 is selectEffect; only an exception comes back.
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static HwAudioKaraokeFeature asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iin = iBinder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
            // A same-process object of another type gets wrapped rather than cast.
            if (iin == null || !(iin instanceof HwAudioKaraokeFeature)) {
                return new Proxy(iBinder);
            }
            return (HwAudioKaraokeFeature) iin;
        }
    }
}
