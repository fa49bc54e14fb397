// Stand-in for Huawei AGConnect core (AGCRoutePolicy), not served: the data region.
package core;

public enum RoutePolicy {
    CHINA("CN"),
    RUSSIA("RU"),
    GERMANY("DE"),
    SINGAPORE("SG"),
    UNKNOWN("UNKNOWN");

    private final String routeName;

    RoutePolicy(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteName() {
        return routeName;
    }

    /** The policy of a region name such as "CN"; UNKNOWN for anything else. */
    public static RoutePolicy fromName(String name) {
        for (RoutePolicy p : values()) {
            if (p.routeName.equalsIgnoreCase(name)) return p;
        }
        return UNKNOWN;
    }
}
