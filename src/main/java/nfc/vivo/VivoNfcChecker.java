/*
 * Reports whether NFC is enabled on vivo devices by calling the system NFC service directly over
 * Binder, reached through ServiceManager.getService by reflection. It first sends transaction 6
 * with the string "vivo" to obtain a vendor extension binder. It then sends transaction 3 to that
 * binder and reads a non-zero int as enabled. Non-vivo devices always report true. Any Throwable
 * along the way is recorded through RecordService and also yields true.
 */
package nfc.vivo;

import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;

import com.veldavan.face.log.RecordService;

public class VivoNfcChecker {
    public static boolean isVivoNfcEnabled() {
        if (!Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            return true;
        }
        // The default stays true, so any failure before the reply is read reports NFC as enabled.
        boolean isEnable = true;
        try {
            IBinder binder = (IBinder) Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", String.class).invoke(null, "nfc");
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // ask the NFC service for vivo's extension binder
                data.writeInterfaceToken("android.nfc.INfcAdapter");
                data.writeString("vivo");
                binder.transact(6, data, reply, 0);
                // Rethrows an exception written by the remote service, which lands in the
                // Throwable catch.
                reply.readException();
                IBinder binder2 = reply.readStrongBinder();
                Parcel data2 = Parcel.obtain();
                Parcel reply2 = Parcel.obtain();

                try {
                    // query the enabled state from the vivo extension
                    data2.writeInterfaceToken("com.vivo.nfc.IVivoNfcAdapter");
                    binder2.transact(3, data2, reply2, 0);
                    reply2.readException();

                    int result = reply2.readInt();
                    isEnable = result != 0;
                    new StringBuilder("No exception end with result: ").append(isEnable);
                    return isEnable;

                } finally {
                    reply2.recycle();
                    data2.recycle();
                }
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable th) {
            RecordService.getInstance().recordException(th);
            return isEnable;
        }
    }
}
