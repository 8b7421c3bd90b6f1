package backend;

/** Registers the call paths on a backend replacement the tests start (Routes.registerAll may not name them yet). */
public final class CallRoutesAccess {
    private CallRoutesAccess() {
    }

    public static void register(BackendServer backend) {
        CallRoutes.register(backend);
    }
}
