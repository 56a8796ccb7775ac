package example;

import com.ixvevio.charting.visuals.animations.ScaleXyTransformation;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.IServiceContainer;

import org.junit.Test;

import java.util.Arrays;

/**
 * Does the chart's part for one scale-in animation and prints the Y coordinates of each frame.
 * Run it with the README's example command.
 */
public class Example {

    @Test
    public void chartAnimation() {
        // The chart's axis: value 0 is at pixel 200 and a value unit is 2 pixels up.
        final XyRenderPassData data = new XyRenderPassData();
        data.setYCoordinateCalculator(value -> 200f - 2f * (float) value);
        final double[] values = {40, -30, 10, 60};
        for (int i = 0; i < values.length; i++) {
            data.xCoords.add(50f * i);
            data.yCoords.add(data.getYCoordinateCalculator().getCoordinate(values[i]));
        }
        final IServiceContainer services = new IServiceContainer() {
            @Override
            public <T> T getService(Class<T> serviceType) {
                return serviceType.cast(data);
            }
        };

        final ScaleXyTransformation<XyRenderPassData> scale = new ScaleXyTransformation<>(XyRenderPassData.class, 0);
        scale.attachTo(services);
        System.out.println("values " + Arrays.toString(values) + ", zero line at y = 200");
        scale.onAnimationStart(0f);
        for (float progress = 0f; progress <= 1f; progress += 0.25f) {
            scale.setCurrentProgress(progress);
            scale.transform();
            System.out.printf("progress %.2f: y = %s%n", progress,
                    Arrays.toString(Arrays.copyOf(data.yCoords.getItemsArray(), data.yCoords.size())));
        }
        scale.onAnimationEnd();
        scale.detach();
    }
}
