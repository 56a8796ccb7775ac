/*
 * Stand-in for the Mono for Android runtime's IGCUserPeer, the interface of every Java peer of a
 * managed object; the runtime's GC bridge calls it.
 */
package mono.android;

public interface IGCUserPeer {
    /**
     * Keeps obj reachable from this peer until monodroidClearReferences.
     */
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
