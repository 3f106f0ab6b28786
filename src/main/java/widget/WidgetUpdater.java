package widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/** Asks the app's home-screen widgets to redraw, for the location now shown. */
public final class WidgetUpdater {

    public static final String EXTRA_LOCATION_ID = "locationId";

    private WidgetUpdater() {
    }

    /** Sends an update broadcast to each of this app's widget providers that has widgets placed. */
    public static void update(Context context, int locationId) {
        AppWidgetManager manager = context == null ? null : AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (info.provider == null || !context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids == null || ids.length == 0) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    .putExtra(EXTRA_LOCATION_ID, locationId);
            context.sendBroadcast(intent);
        }
    }
}
