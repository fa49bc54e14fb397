/*
 * Maps service interfaces to modules and builds service objects by reflection. Shared modules and
 * their eagerly created objects live in static maps common to every repository, while non-shared
 * modules and the singleton cache belong to one repository. registerModules fills these maps and
 * creates auto-created objects up front; resolveService looks in this repository's modules, then
 * in the shared ones; createService tries constructors taking (Context, ConnectInstance), then
 * (Context), then none.
 */
package app.services;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import component.ServiceModule;

import core.ConnectInstance;

public final class ServiceRepository {
    /**
     * The first shared module registered for an interface is kept; later ones for that interface
     * are ignored.
     */
    public static Map<Class<?>, ServiceModule> singletonModules = new HashMap<>();
    /**
     * Objects created eagerly for auto-created modules, at most one per interface across all
     * repositories.
     */
    public static Map<Class<?>, Object> singletonInstances = new HashMap<>();

    /**
     * Non-shared modules of this repository; a later registration for the same interface replaces
     * the earlier one.
     */
    public Map<Class<?>, ServiceModule> lazyModules = new HashMap<>();
    /**
     * Objects produced for this repository's singleton modules, filled on the first successful
     * resolve.
     */
    public Map<Class<?>, Object> cachedInstances = new HashMap<>();

    public ServiceRepository(List<ServiceModule> modules, Context context) {
        registerModules(modules, context);
    }

    @SuppressWarnings("unchecked")
    public static Constructor findConstructor(Class clazz, Class... parameterTypes) {
        Constructor[] constructors = clazz.getDeclaredConstructors();
        boolean allMatch;
        for (Constructor constructor : constructors) {
            Class[] tmePa = constructor.getParameterTypes();
            if (tmePa.length != parameterTypes.length) {
                continue;
            }
            allMatch = true;
            for (int i = 0; i < parameterTypes.length; i++) {
                // The &= keeps checking every position, and a single mismatch leaves allMatch
                // false.
                allMatch &= tmePa[i] == parameterTypes[i];
            }
            if (allMatch) {
                return constructor;
            }
        }
        return null;
    }

    /**
     * For a singleton module the cached object is reused; for any other module in this repository
     * each call creates a new object.
     */
    public <T> T resolveService(ConnectInstance instance, Class<?> targetInterface) {
        T result = null;
        ServiceModule module = lazyModules.get(targetInterface);
        if (module == null) {
            module = singletonModules.get(targetInterface);
            if (module != null) {
                // Shared modules never go through createService, so a shared module that was not
                // auto-created, or whose creation failed, resolves to null.
                return (T) singletonInstances.get(targetInterface);
            }
        }
        if (module == null) {
            return null;
        }
        if (module.isSingleton()) {
            result = (T) cachedInstances.get(targetInterface);
            if (result != null) {
                return result;
            }
        }

        result = (T) createService(instance, module);
        // Null results are not cached, so a failed creation is attempted again on the next call.
        if (result != null && module.isSingleton()) {
            cachedInstances.put(targetInterface, result);
        }
        return result;
    }

    /**
     * Returns null when the module has neither an instance nor a type, or when reflective
     * construction fails.
     */
    public final Object createService(ConnectInstance instance, ServiceModule module) {
        /* If an instance was explicitly defined, return it. */
        if (module.getInstance() != null) {
            return module.getInstance();
        }

        /* Instantiate the class, passing the instance in as a constructor parameter, when defined. */
        Class clazz = module.getType();
        if (clazz == null) {
            return null;
        }
        try {
            Constructor constructor =
                    findConstructor(clazz, Context.class, ConnectInstance.class);
            if (constructor != null) {
                return constructor.newInstance(instance.getContext(), instance);
            }
            constructor = findConstructor(clazz, Context.class);
            if (constructor != null) {
                return constructor.newInstance(instance.getContext());
            }
            // Needs an accessible no-argument constructor; failures land in the catch below and
            // yield null.
            return clazz.newInstance();
        } catch (InstantiationException | InvocationTargetException | IllegalAccessException exception) {
            Log.e("ServiceRepository", "Instantiate service exception " + exception.getLocalizedMessage());
        }
        return null;
    }

    public final void logInstantiationError(String exceptionType, Exception e) {
        // Logs the label and the exception message, then the cause's message when a cause exists.
        Log.e("ServiceRepository", "Instantiate shared service " + exceptionType + e.getLocalizedMessage());
        Log.e("ServiceRepository", "cause message:" + (e.getCause() != null ? e.getCause().getMessage() : ""));
    }

    public void registerModules(List<ServiceModule> modules, Context context) {
        Map<Class<?>, ServiceModule> currentModules;
        // A null list is a no-op, which is how the instance repository starts empty.
        if (modules == null) {
            return;
        }
        for (ServiceModule module : modules) {
            // Shared modules enter the static map only if their interface is new there; non-shared
            // ones overwrite this repository's entry.
            if (module.isSharedInstance()) {
                if (!singletonModules.containsKey(module.getInterface())) {
                    currentModules = singletonModules;
                    currentModules.put(module.getInterface(), module);
                }
            } else {
                currentModules = lazyModules;
                currentModules.put(module.getInterface(), module);
            }
            // Eager creation happens once per interface process-wide, for shared and non-shared
            // modules alike, using a (Context) constructor when declared and otherwise the
            // no-argument one. A failure is logged and leaves no entry, so a later registration of
            // the same interface tries again.
            if (module.isAutoCreated() && module.getType() != null && !singletonInstances.containsKey(module.getInterface())) {
                // Default label, kept for InvocationTargetException because that handler does not
                // overwrite it.
                String exceptionType = "TargetException";

                try {
                    Object o;
                    Constructor constructor = findConstructor(module.getType(), Context.class);
                    if (constructor != null) {
                        o = constructor.newInstance(context);
                    } else {
                        o = module.getType().newInstance();
                    }
                    singletonInstances.put(module.getInterface(), o);
                } catch (IllegalAccessException e) {
                    exceptionType = "AccessException";
                    logInstantiationError(exceptionType, e);
                } catch (InstantiationException e) {
                    exceptionType = "InstantiationException";
                    logInstantiationError(exceptionType, e);
                } catch (InvocationTargetException e) {
                    logInstantiationError(exceptionType, e);
                }
            }
        }
    }

}
