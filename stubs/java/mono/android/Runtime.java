/*
 * Stand-in for the Mono for Android runtime's Runtime. register keeps each Java peer class's
 * method table; call takes an n_ call from a peer (the shadows in stubs/shadows hand it in), finds
 * the managed handler that the table names for it and records the call, in place of running
 * managed code.
 */
package mono.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Runtime {

    /**
     * One line of a __md_methods table: "n_ name:JNI signature:handler[:handler's type]".
     */
    public static final class Method {
        public final String name;
        public final String signature;
        public final String handler;

        Method(String line) {
            final String[] parts = line.split(":", 4);
            name = parts[0];
            signature = parts[1];
            handler = parts[2];
        }

        boolean returnsBoolean() {
            return signature.endsWith(")Z");
        }
    }

    /**
     * An n_ call that reached the managed side.
     */
    public static final class Call {
        public final String managedType;
        public final String handler;
        public final Object peer;
        public final List<Object> args;

        Call(String managedType, String handler, Object peer, Object[] args) {
            this.managedType = managedType;
            this.handler = handler;
            this.peer = peer;
            this.args = Collections.unmodifiableList(Arrays.asList(args));
        }
    }

    private static final Map<Class<?>, String> managedTypes = new HashMap<>();
    private static final Map<Class<?>, List<Method>> tables = new HashMap<>();
    private static final List<Call> calls = new ArrayList<>();
    private static final Map<String, Boolean> answers = new HashMap<>();

    private Runtime() {
    }

    public static synchronized void register(String managedType, Class<?> javaClass, String methods) {
        final List<Method> table = new ArrayList<>();
        for (String line : methods.split("\n")) {
            if (!line.isEmpty()) table.add(new Method(line));
        }
        managedTypes.put(javaClass, managedType);
        tables.put(javaClass, Collections.unmodifiableList(table));
    }

    public static synchronized String managedTypeOf(Class<?> javaClass) {
        return managedTypes.get(javaClass);
    }

    public static synchronized List<Method> methodsOf(Class<?> javaClass) {
        return tables.get(javaClass);
    }

    /**
     * Sets what the managed handler of a boolean n_ method answers; it answers false until then.
     */
    public static synchronized void setAnswer(String handler, boolean answer) {
        answers.put(handler, answer);
    }

    /**
     * Every n_ call so far, oldest first.
     */
    public static synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /**
     * Hands the n_ method name of javaClass, called on peer, to the handler its table names.
     * Returns the handler's answer for a boolean method, null for a void one.
     */
    public static synchronized Object call(Class<?> javaClass, String name, Object peer, Object... args) {
        final Method method = find(javaClass, name);
        calls.add(new Call(managedTypes.get(javaClass), method.handler, peer, args));
        return method.returnsBoolean() ? answers.getOrDefault(method.handler, false) : null;
    }

    private static Method find(Class<?> javaClass, String name) {
        final List<Method> table = tables.get(javaClass);
        if (table != null) {
            for (Method method : table) {
                if (method.name.equals(name)) return method;
            }
        }
        throw new UnsatisfiedLinkError(javaClass.getName() + "." + name + " is in no registered method table");
    }
}
