// Stand-in for Huawei AGConnect core (its Service registration), not served: one service an
// instance hands out by interface. Only builder(Class, Object) is used, so a module always holds a
// given object: not shared between instances, not created automatically, not a cached singleton.
package component;

public class ServiceModule {
    private final Class<?> anInterface;
    private final Object instance;

    private ServiceModule(Class<?> anInterface, Object instance) {
        this.anInterface = anInterface;
        this.instance = instance;
    }

    public static Builder builder(Class<?> anInterface, Object instance) {
        return new Builder(anInterface, instance);
    }

    public Class<?> getInterface() {
        return anInterface;
    }

    public Class<?> getType() {
        return instance == null ? null : instance.getClass();
    }

    public Object getInstance() {
        return instance;
    }

    public boolean isSingleton() {
        return false;
    }

    public boolean isSharedInstance() {
        return false;
    }

    public boolean isAutoCreated() {
        return false;
    }

    public static class Builder {
        private final Class<?> anInterface;
        private final Object instance;

        Builder(Class<?> anInterface, Object instance) {
            this.anInterface = anInterface;
            this.instance = instance;
        }

        public ServiceModule build() {
            return new ServiceModule(anInterface, instance);
        }
    }
}
