/*
 * Drives a second-step sign-in screen. A user name and password arrive as fragment arguments, and
 * a view model's enableMfa result decides whether the resend countdown starts or an error hint
 * shows. A six-character entry is sent with the password to OAuthApi for an access token. On
 * success the tokens are stored and LaunchActivity replaces the task after a one-second delay. The
 * fragment is both the click listener for the resend label and the text watcher for the code
 * field, so both flows meet in its methods, and onCreate requires the arguments that newInstance
 * supplies.
 */
package `is`.torratia.canary.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import auth.TokenStore
import requests.DeviceRequestFactory
import app.factory.ReflectiveViewModelFactory
import app.ids.ViewIds
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.LaunchActivity
import `is`.torratia.canary.ui.views.TextViewPlus
import `is`.torratia.canary.ui.views.VerificationCodeEntryEditText
import `is`.torratia.canary.ui.views.VerificationCodeEntrySignInEditText
import java.util.Timer
import java.util.TimerTask
import oauth.OAuthResponse
import api.OAuthApi
import notifications.NotificationHelper
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.analytics.Analytics
import app.animation.ComponentFactory
import app.animation.DashboardPreferences
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.UriUtils
import app.viewmodel.MfaViewModel

/**
 * This Screen allows the user to enter a verification code after sign in if they have 2 step verification turned on.
 */
class VerifySignInCodeFragment : SettingsFragment(), View.OnClickListener,
	TextWatcher {

	/**
	 * Filled in onCreate from the arguments bundle; reading either before onCreate throws because
	 * they are lateinit.
	 */
	lateinit var user: String
	lateinit var password: String
	var mfaSignIn: Boolean = false

	/**
	 * Replaced, not reused, in completeSignIn because a cancelled java.util.Timer cannot schedule
	 * further tasks.
	 */
	private var timer: Timer = Timer()
	private var signInViewModel: MfaViewModel? = null
	var signInPending: Boolean = false

	/**
	 * 60,000 ms total with one tick per 1,000 ms gives about sixty countdown updates;
	 * tickIntervalMs also serves as the delay before leaving the screen after success.
	 */
	private val resendTimeoutMs: Long = 1000 * 60 // 1 min
	private val tickIntervalMs: Long = 1000 // 1 sec

	private var verified = false

	private lateinit var viewModelFactory: ReflectiveViewModelFactory

	override fun getScreenName(): String {
		return "mfa_login"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The !! operators mean a fragment whose arguments are missing, or lack the user or
		// password string, fails here with a NullPointerException.
		mfaSignIn = arguments!!.getBoolean(VerifySignInCodeFragment.MFA_SIGN_IN)
		user= arguments!!.getString(VerifySignInCodeFragment.MFA_USERNAME)!!
		password= arguments!!.getString(VerifySignInCodeFragment.MFA_PASSWORD)!!

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_sign_in_validate_code_mfa, container, false)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		// The view model is scoped to this fragment through ViewModelProviders.of(this, ...), so
		// repeated lookups for this fragment return the same MfaViewModel.
		viewModelFactory = ComponentFactory.createMotionModel(context!!)
		signInViewModel = ViewModelProviders.of(this, viewModelFactory).get(MfaViewModel::class.java)

		requireView().findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.setOnClickListener(this)
		// Registering the fragment as text watcher makes afterTextChanged the only path into
		// verifyCode.
		requireView().findViewById<VerificationCodeEntrySignInEditText>(ViewIds.verification_code_sign_in_et).addTextChangedListener(this)
			requireView().findViewById<VerificationCodeEntrySignInEditText>(ViewIds.verification_code_sign_in_et).requestFocus()

		showSoftKeyboard()

		observeSignInResult()

	}

	override fun onResume() {
		super.onResume()
		showSoftKeyboard()
		// Both resume and pause reset the inherited sessionHelper and attach it again with this
		// fragment, so it restarts whenever the screen gains or loses the foreground.
		resetSession()
	}

	override fun onPause() {
		super.onPause()
		killKeypad()
		resetSession()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cancelling here drops a pending success task from completeSignIn, so its navigation does
		// not fire after the fragment is destroyed.
		timer.cancel()
	}

	override fun onClick(view: View?) {
		when (view!!.id) {
			R.id.resend_sign_in_code_tv -> {
				Analytics.track("mfa_login", "mfa_setup_resend")
				// The progress bar stays visible until resultyo hides it for either outcome of the
				// new enableMfa call.
				requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility= ( View.VISIBLE)
				requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).visibility= ( View.INVISIBLE)
				observeSignInResult()
			}
		}
	}

	override fun onNeedHelp() {
		Analytics.track("mfa_login", "mfa_setup_support")

		killKeypad()
		var getHelpFragment = GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP)
		addFragment(getHelpFragment)
	}

	override fun afterTextChanged(s: Editable?) {
		val code = s?.toString()
		// Only an exact length of six triggers a request; shorter input waits, and a seventh
		// character or an empty field does nothing. Each edit that leaves six characters sends
		// another request.
		if (code != null && code.length == 6) {
			// A full code was entered, verify it.
			killKeypad()
			verifyCode(code)
		}
	}



	private fun showSecurityCodeInfo(info: String) {
		requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).visibility= ( View.VISIBLE)
		requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).text= ( info)
	}


	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
	}

	private fun showSoftKeyboard() {
		requireView().findViewById<VerificationCodeEntrySignInEditText>(ViewIds.verification_code_sign_in_et).requestFocus()
		val imm = activity!!
			.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(requireView().findViewById<VerificationCodeEntrySignInEditText>(ViewIds.verification_code_sign_in_et), InputMethodManager.SHOW_FORCED)
	}

	private fun verifyCode(verificationCode: String) {
		// The user name comes from DashboardPreferences rather than the user argument, while the
		// password is the one passed to newInstance.
		OAuthApi.requestAccessTokenWithOtp(
			verificationCode,
			DashboardPreferences.getSavedUsername(),
			password,
			object : Callback<OAuthResponse> {
				override fun success(oauthResponse: OAuthResponse, response: Response) {
					Analytics.track("mfa_login", "mfa_login_success")
					completeSignIn(oauthResponse, response)
				}

				override fun failure(error: RetrofitError) {
					Analytics.track("mfa_login", "mfa_login_fail")

					// The spinner is cleared before any error check, so it goes away even when the
					// fragment has no activity.
					showLoading(false, null)
					try {
						if (activity != null) {
							val errorMsg =
								UriUtils.getErrorMessage(
									activity,
									error
								)
							// An error text containing invalid_grant is shown as bad credentials
							// in a dialog; any other message, a null message, or a JSONException
							// while reading it ends in the inline hint to check the code.
							if (errorMsg != null && errorMsg.contains(
									"invalid_grant"
								)
							) {
								DialogHelper.showHeaderDialog(
									requireContext(),
									getString(R.string.invalid_login_credentials)
								)
							} else {
								showSecurityCodeInfo(getString(R.string.please_check_security_code))
							}
						}
					} catch (e: JSONException) {
						e.printStackTrace()
						showSecurityCodeInfo(getString(R.string.please_check_security_code))
					}
				}
			}
		)
	}


	fun startResendCountdown() {
		// Each tick disables the resend label and shows the remaining whole seconds; for example
		// 42,500 ms left gives 42,500 / 1000 = 42 by integer division. The view lookups use safe
		// calls, so ticks after the view is gone change nothing.
		object : CountDownTimer(resendTimeoutMs, tickIntervalMs) {
			/**
			 * When the minute ends the label is enabled again and switched from the light to the
			 * regular typeface.
			 */
			override fun onFinish() {
				view?.findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.let {
					view?.findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.setEnabled(true)
					view?.findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.setText(
						context?.getString(
							R.string.resend_code
						)
					)
					if (activity?.assets != null) {
						val myTypeface = Typeface.createFromAsset(
							activity?.assets,
							activity?.resources?.getString(R.string.gibson_regular)
						)
						view?.findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.typeface= (
							myTypeface
						)
					}
				}
			}

			override fun onTick(millisUntilFinished: Long) {
				view?.findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.let {
					view?.findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.setEnabled(false)
				}
				view?.findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.setText(
					context?.getString(
						R.string.resend_code_in_secs
					).toString() + " " + millisUntilFinished / 1000 + " " + context?.getString(
						R.string.seconds
					)
				)
				if (activity?.assets != null) {
					val myTypeface = Typeface.createFromAsset(
						activity?.assets,
						activity?.resources?.getString(R.string.gibson_light)
					)
					view?.findViewById<TextViewPlus>(ViewIds.resend_sign_in_code_tv)?.typeface= (
						myTypeface
					)
				}
			}
		}.start()
	}

	/**
	 * Reset then attach runs in this order so the inherited helper starts over tied to this
	 * fragment.
	 */
	fun resetSession() {
		sessionHelper.reset()
		sessionHelper.attach(this, true)
	}

	/**
	 * The success layout replaces the code entry right away, while token saving and navigation
	 * wait one tick interval.
	 */
	private fun completeSignIn(oauthResponse: OAuthResponse, response: Response) {
		view?.findViewById<LinearLayout>(ViewIds.verification_code_layout)?.visibility= ( View.GONE)
		view?.findViewById<LinearLayout>(ViewIds.success_layout)?.visibility= ( View.VISIBLE)

		timer.cancel()
		timer = Timer()
		// TimerTask runs on the timer's background thread, so all view, token and activity work is
		// posted back with runOnUiThread.
		timer.schedule(object : TimerTask() {
			override fun run() {
				activity?.runOnUiThread {
					killKeypad()
					showLoading(false, null)
					TokenStore.saveAccessToken(oauthResponse.accessToken)
					TokenStore.saveRefreshToken(oauthResponse.refreshToken)
					// Tokens are saved before this check, so they are kept even if the activity
					// detached during the delay; only notification registration and navigation are
					// skipped.
					if (activity == null) return@runOnUiThread
					NotificationHelper.register(context!!)
					val intent = Intent(activity, LaunchActivity::class.java)
					// CLEAR_TASK with NEW_TASK removes the current task's screens, so Back from
					// LaunchActivity cannot return here.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
					startActivity(intent)
					activity!!.overridePendingTransition(
						R.anim.fade_in,
						R.anim.fade_out
					)
					// The posted factory is built from the application context, which outlives the
					// activity being cleared.
					EventBus.post(
						DeviceRequestFactory(
							context!!.applicationContext
						)
					)
				}
			}
		}, tickIntervalMs)
	}

	/**
	 * Each call asks enableMfa again with the stored user and password and adds an observer tied
	 * to this fragment's lifecycle, so view setup and every resend click each register one. A null
	 * result throws at the !! in the lambda.
	 */
	fun observeSignInResult() {
		signInViewModel?.let {
			it.enableMfa(user, password)
				?.observe(this, Observer<Boolean> { result: Boolean? ->
					resultyo(this, result!!)
			})
		}
	}

	/**
	 * true hides the progress bar, sets verified and starts the sixty-second resend countdown;
	 * false hides the progress bar and shows the check-the-code hint instead.
	 */
	fun resultyo(
		fragment: VerifySignInCodeFragment,
		result: Boolean
	) {
		if (result) {
			fragment.verified= (true)
			fragment.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility= (
				View.INVISIBLE
			)
			fragment.startResendCountdown()
		} else {
			fragment.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility= (
				View.INVISIBLE
			)

			fragment.showSecurityCodeInfo(fragment.getString(R.string.please_check_security_code))
		}
	}

	companion object {
		private const val MFA_USERNAME: String = "mfa_username"
		private const val MFA_PASSWORD: String = "mfa_password"
		private const val MFA_SIGN_IN: String = "mfa_sign_in"

		/**
		 * Stores the three values under the private keys that onCreate reads back; because the
		 * keys are private, this is how outside code supplies them.
		 */
		@JvmStatic
		fun newInstance(userName: String, userPassword: String, mfaSignIn: Boolean): VerifySignInCodeFragment {
			val f = VerifySignInCodeFragment()
			val b = Bundle()
			b.putString(MFA_USERNAME, userName)
			b.putString(MFA_PASSWORD, userPassword)
			b.putBoolean(MFA_SIGN_IN, mfaSignIn)
			f.arguments= b
			return f
		}
	}

	}
