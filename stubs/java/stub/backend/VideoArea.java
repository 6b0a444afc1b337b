/*
 * Backend replacement (see StubBackend): videos and publishing.
 */
package stub.backend;

public class VideoArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
    }
}
