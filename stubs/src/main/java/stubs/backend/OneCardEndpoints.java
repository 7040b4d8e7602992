package stubs.backend;

/** The stand-in backend's endpoints for one part of the app (see StubBackend). */
final class OneCardEndpoints {
    private OneCardEndpoints() {
    }

    static void register(StubBackend backend) {
    }
}
