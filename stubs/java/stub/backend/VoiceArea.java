/*
 * Backend replacement (see StubBackend): voice notes and clues.
 */
package stub.backend;

public class VoiceArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
    }
}
