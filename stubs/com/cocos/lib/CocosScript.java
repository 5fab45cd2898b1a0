/*
 * Stand-in for the script side of the Cocos engine (the game engine is a host that can't be had
 * here). It does the part the engine does for the game's script and no more: it takes one script
 * call a line, a class and a static method as the engine's reflection bridge names them, then the
 * arguments as JSON values (a bare word is a string), e.g.
 *     com/plugin/NativeBridge login
 *     com/plugin/NativeBridge submitScore [["lb1",120]]
 * and invokes it by reflection on the game thread. So that the SDK's facades can be tried from the
 * script too, a parameter of an interface type gets a proxy that prints each call it receives, one
 * of type Activity or Context gets the engine's activity, a String[] takes a JSON array and an
 * Intent an intent URI (intent:#Intent;component=…;end); a Kotlin object's methods are called on
 * its INSTANCE.
 */
package com.cocos.lib;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CocosScript {
    /** Runs one script line on the game thread and waits until the game thread is idle again. */
    public static void call(String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 3);
        if (parts.length < 2) {
            throw new IllegalArgumentException("expected: class method [arguments]: " + line);
        }
        Class<?> owner = Class.forName(parts[0].replace('/', '.'));
        List<Object> args = new ArrayList<>();
        JSONTokener tokener = new JSONTokener(parts.length > 2 ? parts[2] : "");
        while (tokener.more()) {
            Object value = tokener.nextValue();
            args.add(value == JSONObject.NULL ? null : value);
        }
        Object self = null;
        try {
            self = owner.getField("INSTANCE").get(null);
        } catch (NoSuchFieldException notAnObject) {
            // static methods only
        }
        Method method = null;
        Object[] converted = null;
        // The method is chosen by its name, its number of parameters and whether each argument
        // converts to its parameter type, and the first that fits wins; with an INSTANCE, instance
        // methods qualify too. The engine's jsb.reflection.callStaticMethod instead is given the
        // method's JNI signature and calls static methods only.
        for (Method candidate : owner.getMethods()) {
            if (candidate.getName().equals(parts[1]) && (self != null || Modifier.isStatic(candidate.getModifiers()))
                    && candidate.getParameterCount() == args.size()) {
                converted = convert(candidate.getParameterTypes(), args);
                if (converted != null) {
                    method = candidate;
                    break;
                }
            }
        }
        if (method == null) {
            throw new NoSuchMethodException(parts[0] + "." + parts[1] + " taking " + args);
        }
        Method target = method;
        Object[] values = converted;
        Object receiver = Modifier.isStatic(target.getModifiers()) ? null : self;
        CocosHelper.runOnGameThread(() -> {
            try {
                // The result is only printed; the engine's reflection bridge hands a method's
                // return value back to the script that called it.
                Object result = target.invoke(receiver, values);
                if (target.getReturnType() != void.class) {
                    System.out.println("returned: " + result);
                }
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("threw: " + cause);
            }
        });
        CocosHelper.waitForGameThread();
    }

    private static Object[] convert(Class<?>[] types, List<Object> args) throws Exception {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            Class<?> type = types[i];
            if (type == String.class) {
                values[i] = arg == null ? null : arg.toString();
            } else if ((type == int.class || type == Integer.class) && arg instanceof Number) {
                values[i] = ((Number) arg).intValue();
            } else if ((type == long.class || type == Long.class) && arg instanceof Number) {
                values[i] = ((Number) arg).longValue();
            } else if ((type == float.class || type == Float.class) && arg instanceof Number) {
                values[i] = ((Number) arg).floatValue();
            } else if ((type == double.class || type == Double.class) && arg instanceof Number) {
                values[i] = ((Number) arg).doubleValue();
            } else if ((type == boolean.class || type == Boolean.class) && arg instanceof Boolean) {
                values[i] = arg;
            } else if (type == String[].class && arg instanceof JSONArray) {
                String[] strings = new String[((JSONArray) arg).length()];
                for (int j = 0; j < strings.length; j++) {
                    strings[j] = ((JSONArray) arg).opt(j).toString();
                }
                values[i] = strings;
            } else if (type == Intent.class && arg instanceof String) {
                values[i] = Intent.parseUri((String) arg, 0);
            } else if (type.isAssignableFrom(Activity.class)) {
                values[i] = CocosActivity.current;
            } else if (type.isInterface()) {
                values[i] = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                        (proxy, m, a) -> {
                            if (m.getDeclaringClass() == Object.class) {
                                return m.getName().equals("equals") ? proxy == a[0]
                                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                        : type.getName() + "@proxy";
                            }
                            System.out.println("callback " + type.getSimpleName() + "." + m.getName()
                                    + (a == null ? "()" : Arrays.toString(a)));
                            Class<?> r = m.getReturnType();
                            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
                        });
            } else if (arg == null && !type.isPrimitive()) {
                values[i] = null;
            } else {
                return null;
            }
        }
        return values;
    }
}
