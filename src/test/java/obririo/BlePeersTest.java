/*
 * Each test attaches a peer to a Robolectric-shadowed platform object and notes the length of the
 * runtime's call log. It then drives the platform, or calls the callback directly, and checks the
 * new log entries in order: managed type, handler, peer and arguments. The GATT test covers
 * connect, discovery, descriptor and characteristic writes, a read and a notification. The scanner
 * test covers a live scan result plus direct legacy, batch and failure callbacks. The receiver
 * test covers one state-change broadcast and the receiver's activation, whose single argument is
 * its mediator.
 */
package obririo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

import mono.android.Runtime;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Android's Bluetooth and broadcast calls reach the managed peers through the stand-in runtime.
 */
@RunWith(RobolectricTestRunner.class)
public class BlePeersTest {
    private static final String MEDIATOR = "OnsetSDK.Droid.BLE.AndroidBLEMediator, Onset.Api.Droid";

    /**
     * JUnit creates a new instance of this class for each test method, so these three fields are
     * built again for every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
    /**
     * The address must be a valid colon-separated MAC, or getRemoteDevice throws
     * IllegalArgumentException.
     */
    private final BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");

    /** The calls that reached the managed side since the given count. */
    private static List<Runtime.Call> callsSince(int count) {
        final List<Runtime.Call> calls = Runtime.calls();
        // The slice is a view on a copy of the log, so calls made later don't change it.
        return calls.subList(count, calls.size());
    }

    private static void assertCall(Runtime.Call call, Object peer, String managedType, String handler, Object... args) {
        assertEquals(managedType, call.managedType);
        assertEquals(handler, call.handler);
        assertSame(peer, call.peer);
        // Arguments compare element by element with equals; List.of rejects null elements, so an
        // expected null argument can't be passed to this helper.
        assertEquals(List.of(args), call.args);
    }

    @Test
    public void gattCallbacksReachTheManagedMediator() {
        final AndroidBLEMediator mediator = new AndroidBLEMediator();
        final BluetoothGatt gatt = device.connectGatt(context, false, mediator);
        final ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        // Random UUIDs are enough, since the assertions check which objects come back, not their
        // UUIDs.
        final BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The characteristic is declared readable, writable and notifying, matching the write,
        // read and notification driven below.
        final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(UUID.randomUUID(), BluetoothGattDescriptor.PERMISSION_WRITE);
        characteristic.addDescriptor(descriptor);
        service.addCharacteristic(characteristic);
        shadowGatt.addDiscoverableService(service);
        // The count is taken after the setup, so only the six operations below fall in the checked
        // slice.
        final int before = Runtime.calls().size();

        // Each operation answers through the mediator under Robolectric's GATT shadow, as the six
        // assertions below require, and in the same order as these calls.
        gatt.connect();
        gatt.discoverServices();
        gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeCharacteristic(characteristic, new byte[]{1, 2}, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        gatt.readCharacteristic(characteristic);
        // A notification: the stack hands the value to the connection's callback.
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, characteristic, new byte[]{7});

        final List<Runtime.Call> calls = callsSince(before);
        // There is exactly one entry per operation; a missing or extra callback fails here before
        // any detail is compared.
        assertEquals(6, calls.size());
        assertCall(calls.get(0), mediator, MEDIATOR, "GetOnConnectionStateChange_Landroid_bluetooth_BluetoothGatt_IIHandler",
                gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertCall(calls.get(1), mediator, MEDIATOR, "GetOnServicesDiscovered_Landroid_bluetooth_BluetoothGatt_IHandler",
                gatt, BluetoothGatt.GATT_SUCCESS);
        assertCall(calls.get(2), mediator, MEDIATOR, "GetOnDescriptorWrite_Landroid_bluetooth_BluetoothGatt_Landroid_bluetooth_BluetoothGattDescriptor_IHandler",
                gatt, descriptor, BluetoothGatt.GATT_SUCCESS);
        assertCall(calls.get(3), mediator, MEDIATOR, "GetOnCharacteristicWrite_Landroid_bluetooth_BluetoothGatt_Landroid_bluetooth_BluetoothGattCharacteristic_IHandler",
                gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        assertCall(calls.get(4), mediator, MEDIATOR, "GetOnCharacteristicRead_Landroid_bluetooth_BluetoothGatt_Landroid_bluetooth_BluetoothGattCharacteristic_IHandler",
                gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        // The notification's handler has no status, matching the two parameters of
        // onCharacteristicChanged.
        assertCall(calls.get(5), mediator, MEDIATOR, "GetOnCharacteristicChanged_Landroid_bluetooth_BluetoothGatt_Landroid_bluetooth_BluetoothGattCharacteristic_Handler",
                gatt, characteristic);
    }

    @Test
    public void scanResultsReachTheManagedScanner() {
        final String scannerType = "OnsetSDK.Droid.BLE.AndroidBLEScanner, Onset.Api.Droid";
        final AndroidBLEScanner scanner = new AndroidBLEScanner();
        final BluetoothLeScanner leScanner = adapter.getBluetoothLeScanner();
        // The arguments are the device, no scan record, an RSSI of -60 and a timestamp of 1000
        // nanoseconds.
        final ScanResult result = new ScanResult(device, null, -60, 1000L);
        // The result is queued before startScan, so the scan delivers it at once, with
        // CALLBACK_TYPE_ALL_MATCHES as its callback type.
        shadowOf(leScanner).addScanResult(result);
        final int before = Runtime.calls().size();

        leScanner.startScan(scanner);
        // The Bluetooth stack's other calls: a legacy scan result, a batch and a failure.
        final byte[] record = {2, 1, 6};
        // These three are called on the scanner directly, not by the platform, so they cover only
        // the path from the peer's own methods to the runtime.
        scanner.onLeScan(device, -70, record);
        scanner.onBatchScanResults(List.of(result));
        scanner.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);

        final List<Runtime.Call> calls = callsSince(before);
        // Four entries: the live result first, then the three direct calls in the order made.
        assertEquals(4, calls.size());
        assertCall(calls.get(0), scanner, scannerType, "GetOnScanResult_ILandroid_bluetooth_le_ScanResult_Handler",
                ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        // This entry is checked by handler and arguments only; assertSame shows the very array
        // reached the log rather than a copy.
        assertEquals("GetOnLeScan_Landroid_bluetooth_BluetoothDevice_IarrayBHandler", calls.get(1).handler);
        assertSame(record, calls.get(1).args.get(2));
        assertEquals(List.of(device, -70), calls.get(1).args.subList(0, 2));
        // The batch compares by list equality, so any list holding the same result passes.
        assertCall(calls.get(2), scanner, scannerType, "GetOnBatchScanResults_Ljava_util_List_Handler", List.of(result));
        assertCall(calls.get(3), scanner, scannerType, "GetOnScanFailed_IHandler", ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
    }

    @Test
    public void broadcastsReachTheManagedReceiverTiedToItsMediator() {
        final AndroidBLEMediator mediator = new AndroidBLEMediator();
        final AndroidBroadcastReceiver receiver = new AndroidBroadcastReceiver(mediator);
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
        final int before = Runtime.calls().size();

        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Robolectric delivers broadcasts on the main looper; without idle() nothing would be
        // logged yet.
        shadowOf(Looper.getMainLooper()).idle();

        final List<Runtime.Call> calls = callsSince(before);
        assertEquals(1, calls.size());
        assertEquals("OnsetSDK.Droid.BLE.AndroidBroadcastReceiver, Onset.Api.Droid", calls.get(0).managedType);
        assertEquals("GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler", calls.get(0).handler);
        assertSame(receiver, calls.get(0).peer);
        // Argument 1 is the intent, since the context comes first; it is checked by action and
        // extra rather than identity.
        final Intent received = (Intent) calls.get(0).args.get(1);
        assertEquals(BluetoothAdapter.ACTION_STATE_CHANGED, received.getAction());
        assertEquals(BluetoothAdapter.STATE_ON, received.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));

        // The receiver's constructor activated its managed peer with the mediator's managed type
        // as the constructor signature and the mediator itself as the only argument.
        final TypeManager.Activation activation = TypeManager.peerOf(receiver);
        assertEquals(MEDIATOR, activation.signature);
        assertArrayEquals(new Object[]{mediator}, activation.args.toArray());
    }
}
