/*
 * For each of the four peer classes, the test forces class initialization. It checks the managed
 * type the class registered, and that its registered method table names exactly its n_ methods. It
 * then builds an instance with the public no-argument constructor and checks that the activation
 * carries no arguments. It also checks that an anonymous subclass gets no activation. Finally, it
 * checks that an object added through monodroidAddReference survives collection until
 * monodroidClearReferences.
 */
package mono.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormelor.LongPressDataPointViewerModifier;
import obririo.AndroidBLEMediator;
import obririo.AndroidBLEScanner;
import obririo.AndroidBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each peer registers its managed type when its class loads, activates its managed peer when built
 * as that exact class, and keeps what the GC bridge adds reachable until it clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class PeerLifeTest {

    @Test
    public void peersRegisterActivateAndHoldReferences() throws Exception {
        final List<Class<?>> peers = List.of(AndroidBLEMediator.class, AndroidBLEScanner.class,
                AndroidBroadcastReceiver.class, LongPressDataPointViewerModifier.class);
        for (Class<?> peer : peers) {
            // A class literal loads the class without initializing it; the runtime loads it whole.
            Class.forName(peer.getName(), true, peer.getClassLoader());
            // For example, AndroidBLEScanner's name must contain ".AndroidBLEScanner, Onset.". The
            // message shows the registered name on failure. A class that never registered gives
            // null here, and contains then throws a NullPointerException.
            assertTrue(Runtime.managedTypeOf(peer), Runtime.managedTypeOf(peer).contains("." + peer.getSimpleName() + ", Onset."));
            // Both lists are sorted, so table order doesn't matter; an overloaded n_ name appears
            // once per overload on each side.
            final List<String> natives = Arrays.stream(peer.getDeclaredMethods()).map(Method::getName)
                    .filter(name -> name.startsWith("n_")).sorted().collect(Collectors.toList());
            assertEquals(natives, Runtime.methodsOf(peer).stream().map(m -> m.name).sorted().collect(Collectors.toList()));

            // This needs a public no-argument constructor; getConstructor throws
            // NoSuchMethodException otherwise.
            final Object instance = peer.getConstructor().newInstance();
            assertEquals(Runtime.managedTypeOf(peer), TypeManager.peerOf(instance).managedType);
            assertEquals(List.of(), TypeManager.peerOf(instance).args);
        }

        // A subclass is not activated as its parent.
        assertNull(TypeManager.peerOf(new AndroidBLEMediator() { }));
        assertNotNull(TypeManager.peerOf(new AndroidBLEMediator()));

        final IGCUserPeer peer = new AndroidBLEScanner();
        // The object is created inside a helper, so once the helper returns, the peer's reference
        // is the only strong one.
        WeakReference<Object> held = addUnreachable(peer);
        // System.gc is only a request, so collection is retried; after five tries the object must
        // still be there because the peer holds it.
        collect(held, 5);
        assertNotNull(held.get());
        peer.monodroidClearReferences();
        // More tries here, up to about half a second of sleeps, so a slow collector doesn't leave
        // the object in place.
        collect(held, 50);
        assertNull(held.get());
    }

    private static WeakReference<Object> addUnreachable(IGCUserPeer peer) {
        final Object managedObject = new Object();
        peer.monodroidAddReference(managedObject);
        return new WeakReference<>(managedObject);
    }

    private static void collect(WeakReference<Object> reference, int tries) throws InterruptedException {
        // Stops early once the referent is cleared; it never fails by itself, so callers assert
        // the outcome.
        for (int i = 0; i < tries && reference.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
    }
}
