// Stand-in for Forge's IEventBus (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraftforge.registries.DeferredRegister;

public class IEventBus {
    private record Listener(Object target, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> targets = new HashSet<>();
    public final List<DeferredRegister<?>> registers = new ArrayList<>();

    public synchronized void register(Object target) {
        if (!targets.add(target)) return;
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics
                    && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                listeners.add(new Listener(statics ? null : target, m));
        }
    }

    public boolean post(Event event) {
        List<Listener> now;
        synchronized (this) { now = new ArrayList<>(listeners); }
        // Listeners run in registration order and still run after the event is canceled; Forge
        // orders them by priority and skips canceled events for listeners not marked to receive
        // them.
        for (Listener l : now) {
            if (!l.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error r) throw r;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
