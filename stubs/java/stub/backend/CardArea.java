/*
 * Backend replacement (see StubBackend): the business card.
 */
package stub.backend;

public class CardArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
    }
}
