/*
 * The chart test fills render pass data with four points and lets a scale transformation fetch
 * that data through a service container. It then prints the Y pixels after each of five progress
 * steps from 0 to 1. The peer test builds each peer against Robolectric's Bluetooth, broadcast and
 * touch machinery and triggers one callback of each kind. It then prints every call the runtime
 * logged after its starting count. Nothing is asserted; the printout is the result.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MotionEvent;

import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.animations.ScaleXyTransformation;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

import dormelor.LongPressDataPointViewerModifier;
import mono.android.Runtime;
import obririo.AndroidBLEMediator;
import obririo.AndroidBLEScanner;
import obririo.AndroidBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Does the chart's part for one scale-in animation and prints the Y coordinates of each frame,
 * then the host's part for each Mono peer and prints what the stand-in runtime received. Run it
 * with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void chartAnimation() {
        // The chart's axis: value 0 is at pixel 200 and a value unit is 2 pixels up.
        final XyRenderPassData data = new XyRenderPassData();
        // Pixel = 200 - 2 × value, so the values 40, -30, 10 and 60 land at y 120, 260, 180 and
        // 80; a negative value falls below the zero line.
        data.setYCoordinateCalculator(value -> 200f - 2f * (float) value);
        final double[] values = {40, -30, 10, 60};
        for (int i = 0; i < values.length; i++) {
            // Points sit 50 pixels apart, at x 0, 50, 100 and 150.
            data.xCoords.add(50f * i);
            data.yCoords.add(data.getYCoordinateCalculator().getCoordinate(values[i]));
        }
        // Answers every service request with the same data object; the cast throws
        // ClassCastException for any requested type that data is not an instance of.
        final IServiceContainer services = new IServiceContainer() {
            @Override
            public <T> T getService(Class<T> serviceType) {
                return serviceType.cast(data);
            }
        };

        final ScaleXyTransformation<XyRenderPassData> scale = new ScaleXyTransformation<>(XyRenderPassData.class, 0);
        // The container above is the only way the transformation can reach data here, and it is
        // attached before the first frame.
        scale.attachTo(services);
        System.out.println("values " + Arrays.toString(values) + ", zero line at y = 200");
        scale.onAnimationStart(0f);
        // 0.25 is exact in binary floating point, so the sum reaches 1.0 exactly and five frames
        // print: 0, 0.25, 0.5, 0.75 and 1.
        for (float progress = 0f; progress <= 1f; progress += 0.25f) {
            scale.setCurrentProgress(progress);
            scale.transform();
            // copyOf trims to size(), so only the live items print and not any spare room in the
            // backing array.
            System.out.printf("progress %.2f: y = %s%n", progress,
                    Arrays.toString(Arrays.copyOf(data.yCoords.getItemsArray(), data.yCoords.size())));
        }
        scale.onAnimationEnd();
        scale.detach();
    }

    @Test
    public void peers() {
        final Context context = RuntimeEnvironment.getApplication();
        final BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        final BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        // Entries logged before this count come from other tests in the same JVM and are skipped
        // in the printout.
        final int before = Runtime.calls().size();

        final AndroidBLEMediator mediator = new AndroidBLEMediator();
        device.connectGatt(context, false, mediator).connect();

        context.registerReceiver(new AndroidBroadcastReceiver(mediator),
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Robolectric queues the broadcast on the main looper; idle() delivers it now, so its call
        // is logged before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        final BluetoothLeScanner leScanner = adapter.getBluetoothLeScanner();
        // The result is queued before the scan starts, so startScan hands it to the scanner at
        // once.
        shadowOf(leScanner).addScanResult(new ScanResult(device, null, -60, 1000L));
        leScanner.startScan(new AndroidBLEScanner());

        final LongPressDataPointViewerModifier modifier =
                new LongPressDataPointViewerModifier("Time", "Value", new IxveVioSurface(context));
        modifier.onTouchDown(new ModifierTouchEventArgs(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0)));

        final List<Runtime.Call> calls = Runtime.calls();
        for (Runtime.Call call : calls.subList(before, calls.size())) {
            // A touch argument is replaced by its MotionEvent field e, so the printout shows the
            // event itself.
            final List<Object> args = call.args.stream()
                    .map(arg -> arg instanceof ModifierTouchEventArgs ? ((ModifierTouchEventArgs) arg).e : arg)
                    .collect(Collectors.toList());
            System.out.println(call.managedType + "\n    " + call.handler + " " + args);
        }
    }
}
