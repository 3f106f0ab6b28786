package requests;

import android.content.Context;

/**
 * A request for the signed-in customer's locations and devices. Posted on the bus after sign-in
 * and account changes; the instance that CanaryApplication installs with EventBus.setFactory
 * handles the requests.
 */
public class DeviceRequestFactory {

    private final Context context;

    public DeviceRequestFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

}
