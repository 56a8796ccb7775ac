/*
 * Stand-in for the Mono for Android runtime's TypeManager: instead of creating the managed peer,
 * Activate records it (managed type, constructor signature and arguments) for the Java instance.
 */
package mono.android;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class TypeManager {

    /**
     * The managed peer of one Java instance, as the instance's constructor asked for it.
     */
    public static final class Activation {
        public final String managedType;
        /** The managed constructor's parameter types, separated by ':'; empty for none. */
        public final String signature;
        public final List<Object> args;

        Activation(String managedType, String signature, Object[] args) {
            this.managedType = managedType;
            this.signature = signature;
            this.args = List.of(args);
        }
    }

    private static final Map<Object, Activation> peers = Collections.synchronizedMap(new IdentityHashMap<>());

    private TypeManager() {
    }

    public static void Activate(String managedType, String signature, Object instance, Object[] args) {
        peers.put(instance, new Activation(managedType, signature, args));
    }

    /**
     * The managed peer activated for instance, or null when none was.
     */
    public static Activation peerOf(Object instance) {
        return peers.get(instance);
    }
}
