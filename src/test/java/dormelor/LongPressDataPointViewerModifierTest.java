/*
 * Checks that building the modifier with two titles and a surface asks the runtime for its managed
 * peer with those same three arguments, and that touch down and touch up each reach the runtime as
 * one logged call carrying the event and the peer. Down returns true because its handler was given
 * that answer first. Up returns false because Runtime.call falls back to false for a boolean
 * handler with no answer set.
 */
package dormelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.ixvevio.charting.modifiers.TouchModifierBase;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

import java.util.List;

import mono.android.Runtime;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LongPressDataPointViewerModifierTest {
    /**
     * These must match the handler names in the modifier's method table exactly, since
     * Runtime.call logs the table's handler, not the n_ name.
     */
    private static final String DOWN = "GetOnTouchDown_Lcom_ixvevio_core_utility_touch_ModifierTouchEventArgs_Handler";
    private static final String UP = "GetOnTouchUp_Lcom_ixvevio_core_utility_touch_ModifierTouchEventArgs_Handler";

    @Test
    public void chartTouchesReachTheManagedModifierAndItsAnswerComesBack() {
        final IxveVioSurface surface = new IxveVioSurface(RuntimeEnvironment.getApplication());
        final TouchModifierBase modifier = new LongPressDataPointViewerModifier("Time", "Value", surface);
        // peerOf gives null unless the constructor passed this very instance to
        // TypeManager.Activate, so a missing activation fails on the next line with a
        // NullPointerException.
        final TypeManager.Activation activation = TypeManager.peerOf(modifier);
        assertEquals("OnsetApp.UI.Droid.Controls.Chart.LongPressDataPointViewerModifier, Onset.Droid.Lib", activation.managedType);
        assertEquals(List.of("Time", "Value", surface), activation.args);

        final ModifierTouchEventArgs down = new ModifierTouchEventArgs(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        final ModifierTouchEventArgs up = new ModifierTouchEventArgs(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 10, 20, 0));
        Runtime.setAnswer(DOWN, true);
        // The call log is static and outlives each test, so only entries past this count belong to
        // this test.
        final int before = Runtime.calls().size();

        assertTrue(modifier.onTouchDown(down));
        assertFalse(modifier.onTouchUp(up));

        final List<Runtime.Call> calls = Runtime.calls().subList(before, before + 2);
        assertEquals(DOWN, calls.get(0).handler);
        assertEquals(List.of(down), calls.get(0).args);
        assertEquals(UP, calls.get(1).handler);
        assertEquals(List.of(up), calls.get(1).args);
        assertSame(modifier, calls.get(1).peer);
    }
}
