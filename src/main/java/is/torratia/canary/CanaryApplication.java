/*
 * Sets up process-wide state at start-up: attachBaseContext stores a locale-wrapped context in a
 * static field before onCreate runs. onCreate then initialises analytics, preferences, the API
 * host, an image loader with memory and disk caching, a notification channel, activity tracking
 * and the saved customer session, in that order. WorkManager reads its configuration from this
 * class on first use.
 */
package is.torratia.canary;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.zendesk.sdk.R;

import imagecache.DiskCache;

import imageloader.ImageCacheFactory;
import app.animation.ImageLoader;
import imageloader.ImageLoaderConfig;
import imageloader.ImageRequestConfig;

import requests.DeviceRequestFactory;

import app.animation.ActivityLifecycleTracker;
import app.animation.DashboardPreferences;
import util.EventBus;
import app.animation.LocaleHelper;
import app.animation.UrlBuilder;
import app.animation.UriUtils;

import app.analytics.Analytics;

import app.account.Customer;
import app.account.CustomerSession;

import bootstrap.AnalyticsBootstrap;

public class CanaryApplication extends Application implements androidx.work.Configuration.Provider {

  /**
   * Static handle to the locale-wrapped base context; it stays null until the system calls
   * attachBaseContext, which happens before onCreate.
   */
  public static Context appContext;

  @Deprecated
  public static Context getAppContext() {
    return appContext;
  }

  @Override
  public void attachBaseContext(Context base) {
    // Overwritten on the next line; the wrapped context is what both this field and the superclass
    // end up holding.
    appContext = base;
    appContext = LocaleHelper.wrapContext(base);
    super.attachBaseContext(appContext);
  }

  /** WorkManager starts on first use with this: no manifest merger adds the library's start-up provider here. */
  @Override
  public androidx.work.Configuration getWorkManagerConfiguration() {
    // The default process is set to the package name, which is the app's main process.
    return new androidx.work.Configuration.Builder().setDefaultProcessName(getPackageName()).build();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    LocaleHelper.wrapContext(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Analytics gets the locale-wrapped static context, while the preferences and image loader
    // below get getApplicationContext().
    Analytics.init(appContext);
    DashboardPreferences.initialize(getApplicationContext());

    if (UriUtils.shouldMigrateUrl()) {
      // Store the API host, falling back to the default one when none is saved
      SharedPreferences preferences = PreferenceManager
          .getDefaultSharedPreferences(this);
      String url = preferences.getString("url", "api.homecam.example");
      // Writing the value back makes the default explicit in preferences; apply() saves
      // asynchronously, but the base URL is set at once from the local value.
      preferences.edit().putString("url", url).apply();
      UrlBuilder.setBaseUrl(url);
    }

    ImageRequestConfig.Builder requestConfigBuilder = new ImageRequestConfig.Builder();

    requestConfigBuilder.setCacheInMemory(true);
    requestConfigBuilder.setCacheOnDisk(true);

    ImageRequestConfig requestConfig = requestConfigBuilder.build();

    // The disk cache sits in the app's cache directory, which the system may clear; the third
    // argument evaluates to 1024 * 1024 * 100 = 104,857,600.
    DiskCache diskCacheConfig =
        new DiskCache(getCacheDir(), ImageCacheFactory.createDefault(), 1024 * 1024 * 100);
    ImageLoaderConfig.Builder builder =
        new ImageLoaderConfig.Builder(getApplicationContext());

    builder.setRequestConfig(requestConfig);
    builder.setResizeDimensions(480, 320, null);
    builder.setDiskCache(diskCacheConfig);

    ImageLoaderConfig config = builder.build();

    ImageLoader.getInstance().init(config);

    final NotificationManager notifManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // NotificationChannel exists only from API 26, so older devices skip this block, as does a
    // null service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notifManager != null) {
      // Builds an android.resource URI that points into this app's own package.
      Uri sound = Uri.parse("android.resource://" + getBaseContext().getPackageName() + "/2131820549");
      CharSequence name = getString(R.string.app_name);
      String description = getString(R.string.app_name);
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      // Once a channel exists on a device, creating it again with the same id updates only its
      // name and description, so changes to sound, lights or vibration here do not reach existing
      // installs.
      NotificationChannel mChannel = new NotificationChannel("canary_notification_channel", name, importance);
      mChannel.setDescription(description);
      AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .build();

      mChannel.enableLights(true);
      mChannel.enableVibration(true);
      mChannel.setSound(sound, attributes);

      notifManager.createNotificationChannel(mChannel);
    }


    registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

    AnalyticsBootstrap.start();

    // The session is restored before getCurrent is read below, so identify sees the saved customer
    // if there is one.
    CustomerSession.restore();
    EventBus.setFactory(new DeviceRequestFactory(getApplicationContext()));

    Customer current = CustomerSession.getCurrent();
    if (current != null) {
      Analytics.identify(current.id);
    }
  }
}
