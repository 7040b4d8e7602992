package stubs.backend;

/** The stand-in backend's endpoints for one part of the app (see StubBackend). */
final class HomeTabsEndpoints {
    private HomeTabsEndpoints() {
    }

    static void register(StubBackend backend) {
    }
}
