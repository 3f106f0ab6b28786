package `is`.torratia.canary.fragments.promonitoring

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.MainActivity
import requests.DeviceRequestFactory
import util.EventBus

class DoneProSetupFragment : SettingsFragment() {

	private val handler = Handler(Looper.getMainLooper())

	override fun getTrackingScreenName(): String {
		return ""
	}

	override fun onBackNavigated() {}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_setup_pro_mon_complete, container, false)

		return view
	}

	override fun onStart() {
		super.onStart()

		// Hides the action bar so the completion layout shows alone.
		fragmentStack.setActionBarVisible(false)

		// Shows the completion screen for 3000 ms (3 s) and then starts MainActivity. context is
		// read when the callback runs, not when it is posted.
		handler.postDelayed({
			val intent = Intent(context, MainActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			startActivity(intent)
			// As after a sign-in, the account sync follows, so the main screen and the services
			// hub read the location as the activation left it on the server (pro_active).
			EventBus.post(DeviceRequestFactory(requireContext().applicationContext))
		}, 3000)
	}

	override fun onStop() {
		handler.removeCallbacksAndMessages(null)
		super.onStop()
	}

}
