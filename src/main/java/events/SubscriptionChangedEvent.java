package events;

import app.subscription.DeviceSubscription;

/**
 * A location's subscription changed; subscription is the new one, or null when listeners must
 * reload it themselves.
 */
public class SubscriptionChangedEvent {

    public final DeviceSubscription subscription;

    public SubscriptionChangedEvent() {
        this(null);
    }

    public SubscriptionChangedEvent(DeviceSubscription subscription) {
        this.subscription = subscription;
    }
}
