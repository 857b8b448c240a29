// Stand-in server endpoints (LearnApi).
package stubserver;

class LearnApi {
    static void register(StubServer s) {
    }
}
