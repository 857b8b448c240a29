// Stand-in server endpoints (OrderApi).
package stubserver;

class OrderApi {
    static void register(StubServer s) {
    }
}
