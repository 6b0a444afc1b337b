/*
 * Backend replacement (see StubBackend): articles, share records and the pages the app opens.
 */
package stub.backend;

public class ArticleArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
    }
}
