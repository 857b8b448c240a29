// Stand-in server endpoints (BankApi).
package stubserver;

class BankApi {
    static void register(StubServer s) {
    }
}
