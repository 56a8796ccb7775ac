/*
 * Stands in for the Mono for Android runtime's binding of AndroidBLEMediator's native n_ methods:
 * each one hands its call, with the peer, to the stand-in runtime.
 */
package mono.android.shadows;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import mono.android.Runtime;
import obririo.AndroidBLEMediator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Forwards each GATT callback of AndroidBLEMediator, with the peer, to Runtime.call, which only
 * records the call and does not run managed code; Runtime.register must give this class a method
 * table first, or every call throws UnsatisfiedLinkError.
 */
@Implements(AndroidBLEMediator.class)
public class ShadowAndroidBLEMediator {
    @RealObject
    private AndroidBLEMediator peer;

    @Implementation
    protected void n_onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Runtime.call(AndroidBLEMediator.class, "n_onConnectionStateChange", peer, gatt, status, newState);
    }

    @Implementation
    protected void n_onServicesDiscovered(BluetoothGatt gatt, int status) {
        Runtime.call(AndroidBLEMediator.class, "n_onServicesDiscovered", peer, gatt, status);
    }

    @Implementation
    protected void n_onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Runtime.call(AndroidBLEMediator.class, "n_onDescriptorWrite", peer, gatt, descriptor, status);
    }

    @Implementation
    protected void n_onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Runtime.call(AndroidBLEMediator.class, "n_onCharacteristicWrite", peer, gatt, characteristic, status);
    }

    @Implementation
    protected void n_onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Runtime.call(AndroidBLEMediator.class, "n_onCharacteristicChanged", peer, gatt, characteristic);
    }

    @Implementation
    protected void n_onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Runtime.call(AndroidBLEMediator.class, "n_onCharacteristicRead", peer, gatt, characteristic, status);
    }
}
