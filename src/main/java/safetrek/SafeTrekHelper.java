package safetrek;

import android.content.Context;

import app.account.Customer;
import app.account.CustomerSession;
import app.account.FeatureSettings;
import app.database.CustomerDatabaseService;

/** The panic-button (SafeTrek) service on this phone. */
public final class SafeTrekHelper {

    private SafeTrekHelper() {
    }

    /**
     * The service was just connected (its PIN validated): the signed-in customer is saved as
     * connected with the panic button shown, and so are the stored feature settings that the
     * services screen reads.
     */
    public static void onSafeTrekConnected(Context context) {
        Customer customer = CustomerSession.getCustomer();
        if (customer == null) {
            return;
        }
        customer.setSafeTrekConnected(true);
        customer.setPanicButtonVisible(true);
        CustomerSession.setCustomer(customer);
        FeatureSettings settings = CustomerSession.getFeatureSettings();
        settings.setSafetrekConnected(true);
        settings.setDisplaySafetrekExperience(true);
        CustomerSession.setFeatureSettings(settings);
        CustomerDatabaseService.insertCustomerSettings(context, settings);
    }
}
