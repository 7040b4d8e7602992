package stubs.backend;

/** The stand-in backend's endpoints for one part of the app (see StubBackend). */
final class H5Endpoints {
    private H5Endpoints() {
    }

    static void register(StubBackend backend) {
    }
}
