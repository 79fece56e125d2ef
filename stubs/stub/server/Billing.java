/*
 * Billing: a plain stand-in for the payment (billing) service that the stand-in school server asks whether a fee
 * is paid. Not the real service and not part of the app. No payment can be made here, so every charge answers
 * unpaid; only a test's own call (paid) marks one paid. A fresh stand-in server forgets the marks.
 */
package stub.server;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Billing {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    private Billing() {
    }

    /** For a test's own use: the charge counts as paid from now on. */
    public static void paid(String chargeId) {
        PAID.add(chargeId);
    }

    static boolean isPaid(String chargeId) {
        return PAID.contains(chargeId);
    }

    static void forget() {
        PAID.clear();
    }
}
