/*
 * Backend replacement (see StubBackend): the home tab and the profile (main screen issue).
 */
package stub.backend;

public class HomeArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
    }
}
