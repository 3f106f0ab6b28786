package safetrek;

import android.content.Context;

import app.account.Customer;
import app.account.CustomerSession;

/** The panic-button (SafeTrek) service on this phone. */
public final class SafeTrekHelper {

    private SafeTrekHelper() {
    }

    /**
     * The service was just connected (its PIN validated): the signed-in customer is saved as
     * connected with the panic button shown, so the connection outlives the session's reload.
     */
    public static void onSafeTrekConnected(Context context) {
        Customer customer = CustomerSession.getCustomer();
        if (customer == null) {
            return;
        }
        customer.setSafeTrekConnected(true);
        customer.setPanicButtonVisible(true);
        CustomerSession.setCustomer(customer);
    }
}
