/*
 * Stands in for the Mono for Android runtime's binding of AndroidBroadcastReceiver's native n_
 * method: it hands the call, with the peer, to the stand-in runtime.
 */
package mono.android.shadows;

import android.content.Context;
import android.content.Intent;

import mono.android.Runtime;
import obririo.AndroidBroadcastReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

@Implements(AndroidBroadcastReceiver.class)
// Robolectric treats the shadow of every BroadcastReceiver as its own receiver shadow.
public class ShadowAndroidBroadcastReceiver extends ShadowBroadcastReceiver {
    @RealObject
    private AndroidBroadcastReceiver peer;

    @Implementation
    protected void n_onReceive(Context context, Intent intent) {
        Runtime.call(AndroidBroadcastReceiver.class, "n_onReceive", peer, context, intent);
    }
}
