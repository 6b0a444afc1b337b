/*
 * Backend replacement (see StubBackend): the marketing tool (ApiService) and forgot password.
 */
package stub.backend;

public class MarketingArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
    }
}
