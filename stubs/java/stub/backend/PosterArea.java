/*
 * Backend replacement (see StubBackend): posters and my materials.
 */
package stub.backend;

public class PosterArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
    }
}
