package clustering;

/**
 * Settings of a distance-based clustering run: the side of the projected world square and the
 * largest distance, in dp at the current zoom, at which items join one cluster.
 */
public final class ClusterConfig {
    public static final double DEFAULT_WORLD_WIDTH = 1.0d;
    public static final int DEFAULT_MAX_DISTANCE_DP = 100;

    public final double worldWidth;
    public final int maxDistanceDp;

    public ClusterConfig() {
        this(DEFAULT_WORLD_WIDTH, DEFAULT_MAX_DISTANCE_DP);
    }

    public ClusterConfig(double worldWidth, int maxDistanceDp) {
        this.worldWidth = worldWidth;
        this.maxDistanceDp = maxDistanceDp;
    }
}
