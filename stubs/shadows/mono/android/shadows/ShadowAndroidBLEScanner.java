/*
 * Stands in for the Mono for Android runtime's binding of AndroidBLEScanner's native n_ methods:
 * each one hands its call, with the peer, to the stand-in runtime.
 */
package mono.android.shadows;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import java.util.List;

import mono.android.Runtime;
import obririo.AndroidBLEScanner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(AndroidBLEScanner.class)
public class ShadowAndroidBLEScanner {
    @RealObject
    private AndroidBLEScanner peer;

    @Implementation
    protected void n_onScanFailed(int errorCode) {
        Runtime.call(AndroidBLEScanner.class, "n_onScanFailed", peer, errorCode);
    }

    @Implementation
    protected void n_onScanResult(int callbackType, ScanResult result) {
        Runtime.call(AndroidBLEScanner.class, "n_onScanResult", peer, callbackType, result);
    }

    @Implementation
    protected void n_onBatchScanResults(List<?> results) {
        Runtime.call(AndroidBLEScanner.class, "n_onBatchScanResults", peer, results);
    }

    @Implementation
    protected void n_onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Runtime.call(AndroidBLEScanner.class, "n_onLeScan", peer, device, rssi, scanRecord);
    }
}
