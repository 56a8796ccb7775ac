/*
 * Stands in for the Mono for Android runtime's binding of LongPressDataPointViewerModifier's native
 * n_ methods: each one hands its call, with the peer, to the stand-in runtime and returns the
 * managed handler's answer.
 */
package mono.android.shadows;

import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

import dormelor.LongPressDataPointViewerModifier;
import mono.android.Runtime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(LongPressDataPointViewerModifier.class)
public class ShadowLongPressDataPointViewerModifier {
    @RealObject
    private LongPressDataPointViewerModifier peer;

    @Implementation
    protected boolean n_onTouchDown(ModifierTouchEventArgs args) {
        return (Boolean) Runtime.call(LongPressDataPointViewerModifier.class, "n_onTouchDown", peer, args);
    }

    @Implementation
    protected boolean n_onTouchUp(ModifierTouchEventArgs args) {
        return (Boolean) Runtime.call(LongPressDataPointViewerModifier.class, "n_onTouchUp", peer, args);
    }
}
