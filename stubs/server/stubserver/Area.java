package stubserver;

/**
 * One area of the server (settings, marketing info, app configuration, later catalog, products,
 * pick-up points...): it takes its part of the seed data and registers its endpoints.
 * To add an area: write a class implementing this, and list it in {@link StubServer#areas}.
 */
public interface Area {
    /** Registers this area's endpoints. */
    void register(Router router);
}
