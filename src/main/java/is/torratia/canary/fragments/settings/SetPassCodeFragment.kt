/*
 * Runs the passcode screen as a small state machine. Each press of the continue button sends the
 * typed text to onEntered, which checks it against the current step, moves step on and redraws the
 * prompt through showStep. The mode is read once from the arguments in onCreate. It decides the
 * first step and whether a correct current passcode removes the passcode or leads on to a new one.
 * The new passcode waits in firstEntry until the confirmation matches; only then is it stored
 * through DashboardPreferences and the screen popped.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.animation.DashboardPreferences
import `is`.torratia.canary.production_beta.R

/**
 * Adds (mode 1), changes (mode 2) or removes (mode 3) the app's 4-digit passcode. Changing and
 * removing first ask for the current passcode; a new passcode is asked for twice. The screen
 * closes once the passcode is saved or removed.
 */
class SetPassCodeFragment : SettingsFragment() {

    private var mode = MODE_ADD
    private var step = STEP_CURRENT
    private var firstEntry: String? = null

    private lateinit var prompt: TextView
    private lateinit var input: EditText
    private lateinit var error: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = arguments?.getInt(ARG_MODE, MODE_ADD) ?: MODE_ADD
        // Any mode other than MODE_ADD, MODE_EDIT included, must first prove the current passcode.
        step = if (mode == MODE_ADD) STEP_NEW else STEP_CURRENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_set_passcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prompt = view.findViewById(R.id.passcode_prompt)
        input = view.findViewById(R.id.passcode_input)
        error = view.findViewById(R.id.passcode_error)
        view.findViewById<View>(R.id.passcode_continue).setOnClickListener { onEntered(input.text.toString()) }
        showStep()
    }

    override fun onResume() {
        super.onResume()
        // Reset runs before the title on every resume, so this screen shows the plain header
        // whatever the previous screen set.
        headerController.resetButtons()
        headerController.setHeaderTitle(R.string.password_and_security)
    }

    private fun onEntered(code: String) {
        // Any length other than 4, longer input too, gets the same message and keeps both the step
        // and the typed text.
        if (code.length != PASSCODE_LENGTH) {
            error.setText(R.string.passcode_too_short)
            return
        }
        // Clearing the input here means a rejected code must be typed again from empty; any later
        // failure sets the error anew.
        error.text = ""
        input.setText("")
        when (step) {
            STEP_CURRENT -> {
                // A wrong current code returns before showStep, so the prompt stays unchanged.
                if (code != DashboardPreferences.getPasscode(context)) {
                    error.setText(R.string.passcode_wrong)
                    return
                }
                if (mode == MODE_REMOVE) {
                    DashboardPreferences.setPasscode(context, null)
                    finish()
                    return
                }
                step = STEP_NEW
            }
            STEP_NEW -> {
                firstEntry = code
                step = STEP_CONFIRM
            }
            STEP_CONFIRM -> {
                if (code != firstEntry) {
                    error.setText(R.string.passcode_mismatch)
                    // A mismatch goes back to asking for a new passcode, and the next entry
                    // overwrites firstEntry. For example, 1234 then 1243 shows the mismatch and
                    // asks for a new code again.
                    step = STEP_NEW
                } else {
                    DashboardPreferences.setPasscode(context, code)
                    finish()
                    return
                }
            }
        }
        showStep()
    }

    private fun showStep() {
        prompt.setText(
            when (step) {
                STEP_CURRENT -> R.string.passcode_enter_current
                STEP_NEW -> R.string.passcode_enter_new
                else -> R.string.passcode_confirm_new
            }
        )
    }

    private fun finish() {
        // The keyboard is hidden before popping, so it does not stay open over the previous
        // screen.
        hideKeyboard()
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val MODE_ADD = 1
        const val MODE_EDIT = 2
        const val MODE_REMOVE = 3
        private const val ARG_MODE = "mode"
        private const val PASSCODE_LENGTH = 4
        private const val STEP_CURRENT = 0
        private const val STEP_NEW = 1
        private const val STEP_CONFIRM = 2

        @JvmStatic
        fun newInstance(mode: Int): SetPassCodeFragment {
            val fragment = SetPassCodeFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_MODE, mode) }
            return fragment
        }
    }
}
