package push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for the outside push-delivery service, which is not here. It does the two things the
 * app relies on and nothing more: it gives this installation a push token (made once, kept in
 * its own preferences), and it hands a message to the app as a broadcast with {@link #ACTION},
 * limited to the app's package, with the message's fields as string extras.
 */
public final class PushChannel {

    /** The action of the broadcast a delivered message arrives in. */
    public static final String ACTION = "push.MESSAGE";

    private static final String PREFS = "push_channel";

    private PushChannel() {
    }

    /** This installation's token; the same on every call until the app's data is cleared. */
    public static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** Delivers a message to the app. */
    public static void deliver(Context context, Bundle message) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtras(message);
        context.sendBroadcast(intent);
    }
}
