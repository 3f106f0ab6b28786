/*
 * Shows and edits the signed-in customer's language, notification sound and temperature unit.
 * onViewCreated loads the customer from CustomerSession into preferences and sets the views from
 * it, and clicks routed through onClick change that object in memory only. Nothing is sent until
 * onPause, which applies the language to the app context and uploads preferences through
 * CustomerApi. Only a successful upload writes the customer to the local database and posts a
 * LocaleChangedEvent.
 */
package `is`.torratia.canary.fragments.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import app.account.Customer
import app.account.CustomerSession
import app.databinding.SettingsPreferencesBinding
import analytics.ScreenName
import events.LocaleChangedEvent
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.production_beta.R
import api.CustomerApi
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.database.CustomerDatabaseService
import app.analytics.AnalyticsLogger
import util.EventBus as EventDispatcher
import app.animation.LocaleHelper
import java.util.Locale

class PreferencesFragment : SettingsFragment(), OnClickListener {
    private lateinit var binding: SettingsPreferencesBinding
    override fun getScreenName(): String {
        return ScreenName.AccountSettingPreferences.screen()
    }

    /**
     * Customer being edited; it is null until onViewCreated runs and stays null if the session has
     * no customer.
     */
    private var preferences: Customer? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.locale_layout -> {
                // Relies on preferences being non-null here, since the language is read with !!.
                val fragment = CountryCodeSelectFragment.newInstance(
                    preferences!!.language,
                    CountryCodeSelectFragment.Mode.LOCALE,
                    true,
                    false
                )
                // The picked code is kept in memory and its display name is shown right away; it
                // is saved only in onPause.
                fragment.setOnLocaleSelectedListener {
                    preferences?.language = it.code
                    val locale = Locale(preferences?.language)
                    binding.emailField.setText(LocaleHelper.getLanguageName(context, locale))
                }
                pushFragment(fragment)
            }
            R.id.sound_layout -> {
                AnalyticsLogger.logScreen(ScreenName.SoundSelectionSettings)
                // Below Android 8.0 the app picks the sound itself; from 8.0 on, sound belongs to
                // the notification channel, so the system settings screen for that channel is
                // opened.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    openFragment(NotificationSoundFragment(), 1)
                } else {
                    val i = Intent()
                    i.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                    i.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                    i.putExtra(Settings.EXTRA_CHANNEL_ID, "canary_notification_channel")
                    startActivity(i)
                }
            }
            R.id.temperature_layout -> {
                // Flips the unit in memory; with null preferences nothing flips and the else
                // branch below selects chevronView.
                preferences?.let { it.useCelsius = !it.useCelsius }
                if (preferences?.useCelsius == true){
                    binding.chevronView.isSelected = false
                    binding.iconView.isSelected = true
                } else {
                    binding.chevronView.isSelected = true
                    binding.iconView.isSelected = false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = SettingsPreferencesBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, even when nothing changed, so each pause uploads the whole
        // preferences object.
        LocaleHelper.setLanguage(context?.applicationContext, preferences?.language)

        CustomerApi.updatePreferences(preferences, object :
            Callback<Void> {
            override fun success(v: Void?, response: Response) {
                // The callback reads preferences when the response arrives, so it stores whatever
                // the field holds at that moment.
                CustomerDatabaseService.updateCustomer(preferences!!)
                EventDispatcher.post(LocaleChangedEvent())
            }

            // On failure the local database is left as it is, while the app language set above
            // stays applied.
            override fun failure(error: RetrofitError) {}
        })
    }

    override fun onResume() {
        super.onResume()
        headerController.setHeaderTitle(R.string.preferences)
        headerController.setHeaderOffset(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferences = CustomerSession.getCustomer()

        binding.containerLayout.setOnClickListener(this)
        binding.emailField.setOnClickListener(this)
        binding.passwordField.setOnClickListener(this)
        binding.emailField.setText(LocaleHelper.getCurrentLanguageName(context))
        // Same mapping as the temperature click: Celsius selects iconView, and anything else,
        // including null, selects chevronView.
        if (preferences?.useCelsius == true){
            binding.chevronView.isSelected = false
            binding.iconView.isSelected = true
        } else {
            binding.chevronView.isSelected = true
            binding.iconView.isSelected = false
        }
    }

    override fun onSettingsCleared() {

    }
}
