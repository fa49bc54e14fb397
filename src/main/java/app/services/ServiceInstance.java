/*
 * Builds and tracks service-resolving connection instances keyed by their options' identifier.
 * initialize or initializeFromProvider loads configuration, registers two route-dependent URL
 * processors, discovers the global module list once, forces a fresh instance for the config, makes
 * that identifier the default route, then notifies finish listeners. Each instance resolves a
 * service first from its own repository, which holds services from an OptionsWithServices config
 * or registered auth and credentials providers, and then from a repository built on the discovered
 * modules. The static modules list must be filled by initialization before instances are
 * constructed.
 */
package app.services;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import component.ServiceModule;

import core.ConfigProcessors;
import core.ConnectInstance;
import core.ConnectOptions;
import core.CustomAuthProvider;
import core.CustomCredentialsProvider;
import core.OptionsBuilder;
import core.RoutePolicy;

import config.ServicesConfig;

import util.ContextHolder;
import util.OptionsWithServices;
import util.StreamUtils;

import task.PendingResult;

import auth.AuthProvider;
import auth.CredentialsProvider;
import auth.TokenListener;
import auth.TokenResult;

public class ServiceInstance extends ConnectInstance {
    public final ConnectOptions config;
    public final ServiceRepository globalRepository;
    public final ServiceRepository instanceRepository;

    /**
     * Filled once by initializeWithConfig; while null, a new instance only logs an error and its
     * global repository stays empty, because registerModules returns at once on a null list.
     */
    public static List<ServiceModule> modules = null;

    /**
     * Keyed by ConnectOptions.getIdentifier(); a forced re-creation replaces the existing entry
     * for that key.
     */
    public static final Map<String, ConnectInstance> instances = new HashMap<>();

    /**
     * Identifier of the config last passed to initializeWithConfig; while null, getDefaultInstance
     * looks up the literal key DEFAULT_INSTANCE.
     */
    public static String defaultRoute = null;

    /**
     * Monitor for the instances map in getInstance and getOrCreateInstance; the synchronized
     * static initializers lock the class monitor instead.
     */
    public static final Object lock = new Object();

    /**
     * Creates two repositories: the global one registers the static modules, and the instance one
     * starts empty and receives only the extra services an OptionsWithServices config carries.
     */
    public ServiceInstance(ConnectOptions config) {
        this.config = config;
        if (modules == null) {
            Log.e("AGConnectInstance", "please call `initialize()` first");
        }
        globalRepository = new ServiceRepository(modules, config.getContext());
        instanceRepository = new ServiceRepository(null, config.getContext());
        if (config instanceof OptionsWithServices) {
            OptionsWithServices agcRoutingGlobal = (OptionsWithServices) config;
            instanceRepository.registerModules(agcRoutingGlobal.getServices(), config.getContext());
        }
    }

    @Override
    public Context getContext() {
        return config.getContext();
    }

    @Override
    public String getAppId() {
        return config.getIdentifier();
    }

    @Override
    public ConnectOptions getConfig() {
        return config;
    }

    @Override
    public <T> T getService(Class<? super T> anInterface) {
        // Instance-level registrations take precedence; only a null result here falls through to
        // the global repository for the same interface.
        T result = instanceRepository.resolveService(this, anInterface);
        if (result != null) {
            return result;
        }
        return globalRepository.resolveService(this, anInterface);
    }

    public static ConnectInstance getDefaultInstance() {
        // Before initialization this looks up the DEFAULT_INSTANCE key; afterwards defaultRoute
        // holds the config identifier, so the lookup returns the instance initializeWithConfig
        // created.
        String route = defaultRoute == null ? "DEFAULT_INSTANCE" : defaultRoute;
        return getInstance(route);
    }

    /**
     * Returns null when nothing is registered under route, logging a hint that tells the default
     * key apart from other routes.
     */
    public static ConnectInstance getInstance(String route) {
        synchronized (lock) {
            ConnectInstance instance = instances.get(route);
            if (instance == null) {
                if ("DEFAULT_INSTANCE".equals(route)) {
                    Log.w("AGC_Instance", "please call `initialize()` first");
                } else {
                    Log.w("AGC_Instance", "not find instance for : " + route);
                }
            }
            return instance;
        }
    }

    /**
     * Reuses any existing instance with the same identifier instead of creating a new one.
     */
    public static ConnectInstance getInstanceFor(ConnectOptions config) {
        return getOrCreateInstance(config, false);
    }

    public static synchronized void initialize(Context context) {
        // Any entry in instances, including one created by getInstanceFor before initialize, makes
        // this call a no-op.
        if (instances.size() > 0) {
            Log.w("AGC_Instance", "Repeated invoking initialize");
            return;
        }
        // Options come from the configuration ServicesConfig reads for this context.
        ConnectOptions config = ServicesConfig.fromContext(context);
        initializeWithConfig(context, config);
    }

    /**
     * With forceNew false, a second call with the same identifier returns the first object; with
     * forceNew true the map entry is replaced, while references already handed out keep pointing
     * at the old instance.
     */
    public static ConnectInstance getOrCreateInstance(ConnectOptions config, boolean forceNew) {
        synchronized (lock) {
            ConnectInstance instance = instances.get(config.getIdentifier());

            if (instance == null || forceNew) {
                instance = new ServiceInstance(config);
                instances.put(config.getIdentifier(), instance);
            }
            return instance;
        }
    }

    public static synchronized void initializeWithConfig(Context ctx, ConnectOptions config) {
        // Prefers the application context so that ContextHolder and module discovery keep the
        // longer-lived context; the passed context is kept only when getApplicationContext returns
        // null.
        Context applicationContext = ctx.getApplicationContext();
        Context context = ctx;
        if (applicationContext == null) {
            Log.w("AGC_Instance", "context.getApplicationContext null");
        } else {
            context = applicationContext;
        }
        // Runs on every call to initializeWithConfig, before the instance for this config is
        // created.
        registerUrlRoutes();
        ContextHolder.setContext(context);
        // Discovery runs at most once per process; later re-initializations reuse the same module
        // list.
        if (modules == null) {
            modules = new ServiceDiscovery(context).getServices();
        }
        // Forcing a new instance means re-initializing with changed options for an existing
        // identifier takes effect instead of returning the cached one.
        getOrCreateInstance(config, true);
        defaultRoute = config.getIdentifier();
        Log.i("AGC_Instance", "AGC SDK initialize end, default route:" + config.getRoutePolicy().getRouteName());
        // Listeners fire only after defaultRoute is set, so getDefaultInstance called inside
        // onFinish returns the new instance.
        InstanceListeners.notifyFinish();
    }

    /**
     * Initializes the instance from an options builder.
     *
     * @param context Application context.
     * @param provider A provider instance to customize the starting configuration for this instance.
     */
    public static synchronized void initializeFromProvider(Context context, OptionsBuilder provider) {
        // applyConfig copies the provider's stream, custom values and route into the
        // ServicesConfig for this context before the provider builds its options.
        applyConfig(context, provider);
        ConnectOptions config = provider.build(context);
        initializeWithConfig(context, config);
    }

    /**
     * Registers processors for the URL and back-URL keys that pick a region entry from the route
     * policy: with RoutePolicy.GERMANY, for example, the URL key reads the DE entry and the
     * back-URL key reads the DE_back entry.
     */
    public static void registerUrlRoutes() {
        ConfigProcessors.register(
                "/agcgw/url",
                new ConfigProcessors.Processor() {
                    @Override
                    public String process(ConnectOptions config) {
                        String router;
                        if (config.getRoutePolicy().equals(RoutePolicy.CHINA)) {
                            router = "/agcgw_all/CN";
                        } else if (config.getRoutePolicy().equals(RoutePolicy.RUSSIA)) {
                            router = "/agcgw_all/RU";
                        } else if (config.getRoutePolicy().equals(RoutePolicy.GERMANY)) {
                            router = "/agcgw_all/DE";
                        } else if (config.getRoutePolicy().equals(RoutePolicy.SINGAPORE)) {
                            router = "/agcgw_all/SG";
                        } else {
                            // Policies other than the four listed produce no value instead of
                            // falling back to a default region.
                            return null;
                        }
                        return config.getString(router);
                    }
                });
        ConfigProcessors.register(
                "/agcgw/backurl",
                new ConfigProcessors.Processor() {
                    @Override
                    public String process(ConnectOptions config) {
                        String router;
                        if (config.getRoutePolicy().equals(RoutePolicy.CHINA)) {
                            router = "/agcgw_all/CN_back";
                        } else if (config.getRoutePolicy().equals(RoutePolicy.RUSSIA)) {
                            router = "/agcgw_all/RU_back";
                        } else if (config.getRoutePolicy().equals(RoutePolicy.GERMANY)) {
                            router = "/agcgw_all/DE_back";
                        } else if (config.getRoutePolicy().equals(RoutePolicy.SINGAPORE)) {
                            router = "/agcgw_all/SG_back";
                        } else {
                            return null;
                        }
                        return config.getString(router);
                    }
                });
    }

    /**
     * Pushes provider settings into the ServicesConfig for the context: a copy of the input
     * stream, each custom key and value, and the route policy unless it is UNKNOWN.
     */
    public static void applyConfig(Context context, OptionsBuilder provider) {
        ServicesConfig parser = ServicesConfig.fromContext(context);

        if (provider.getInputStream() != null) {
            try {
                // Reads the whole stream as UTF-8 and resets it so the provider's stream can be
                // read again; the parser gets its own byte-array copy. If the stream does not
                // support reset, the IOException branch logs and the parser receives no stream.
                String content = StreamUtils.readToString(provider.getInputStream(), "UTF-8");
                provider.getInputStream().reset();
                parser.setInputStream(
                        new ByteArrayInputStream(content.getBytes(Charset.forName("UTF-8"))));
            } catch (IOException IOE) {
                Log.e("AGC_Instance", "input stream set to AGConnectServicesConfig fail");
            }
        }
        // Custom values are applied after the stream, one setValue call per entry.
        Map<String, String> configValues = provider.getCustomValues();
        for (Map.Entry<String, String> entry : configValues.entrySet()) {
            parser.setValue(entry.getKey(), entry.getValue());
        }
        RoutePolicy route = provider.getRoutePolicy();
        // UNKNOWN means the provider chose no route, so the parser keeps its existing policy.
        if (route != RoutePolicy.UNKNOWN) {
            parser.setRoutePolicy(route);
        }
    }

    /**
     * Adapts the custom provider to AuthProvider for this instance only; the no-argument getTokens
     * delegates with forceRefresh false.
     */
    public void registerAuthProvider(final CustomAuthProvider authProvider) {
        ServiceModule module = ServiceModule.
                builder(AuthProvider.class, new AuthProvider() {
                    @Override
                    public PendingResult<TokenResult> getTokens() {
                        return authProvider.getTokens(false);
                    }

                    @Override
                    public PendingResult<TokenResult> getTokens(boolean forceRefresh) {
                        return authProvider.getTokens(forceRefresh);
                    }
                })
                .build();
        // Goes into the instance repository, which getService consults before the global one.
        instanceRepository.registerModules(Collections.singletonList(module), config.getContext());
    }

    /**
     * Adapts the custom provider to CredentialsProvider; both token calls delegate to it, and the
     * no-argument form passes forceRefresh false.
     */
    public void registerCredentialsProvider(final CustomCredentialsProvider credentialsProvider) {
        ServiceModule module = ServiceModule.
                builder(CredentialsProvider.class, new CredentialsProvider() {
                    @Override
                    public PendingResult<TokenResult> getTokens() {
                        return credentialsProvider.getTokens(false);
                    }

                    @Override
                    public PendingResult<TokenResult> getTokens(boolean forceRefresh) {
                        return credentialsProvider.getTokens(forceRefresh);
                    }

                    @Override
                    public void addTokenListener(TokenListener listener) {
                    }

                    @Override
                    public void removeTokenListener(TokenListener listener) {
                    }

                    @Override
                    public String getUid() {
                        return "";
                    }
                })
                .build();
        instanceRepository.registerModules(Collections.singletonList(module), config.getContext());
    }

}
