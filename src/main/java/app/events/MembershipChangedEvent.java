package app.events;

import android.content.Context;

/**
 * Posted after the server accepted a membership change; it carries the values that were sent.
 */
public class MembershipChangedEvent {

    public final Context context;
    public final int locationId;
    public final int customerId;
    public final boolean admin;

    public MembershipChangedEvent(Context context, int locationId, int customerId, boolean admin) {
        this.context = context;
        this.locationId = locationId;
        this.customerId = customerId;
        this.admin = admin;
    }
}
