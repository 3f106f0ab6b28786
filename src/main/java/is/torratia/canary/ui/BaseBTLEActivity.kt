/*
 * Base for Bluetooth setup screens, holding shared idle-timeout handling, button sizing and
 * back-stack navigation. onPause schedules a five-minute timeout on a main-thread Handler that
 * shuts Bluetooth down if it is still active. onResume cancels it and, when the Bluetooth manager
 * is not ready, sends an APP_CLOSE error to the fragment on top of the back stack. Subclasses
 * supply primaryButton and secondaryButton and implement the host callbacks. Fragments are looked
 * up by their simple class names.
 */
package `is`.torratia.canary.ui

import android.os.Handler
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bluetooth.BluetoothUtils
import btle.BtleError
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.fragments.setup.FindCanariesFragment
import `is`.torratia.canary.production_beta.R
import java.util.concurrent.TimeUnit
import app.animation.DisplayUtils
import app.animation.Logger
import app.animation.UriUtils

abstract class BaseBTLEActivity : BaseActivity(), StackFragment.FragmentHost {

    /**
     * Created with the activity on the main thread, so posted work runs on the main looper.
     * getHandler exposes it to other callers, and onResume clears everything they posted too.
     */
    private val handler = Handler()

    protected var primaryButton: Button? = null
    protected var secondaryButton: Button? = null

    abstract override fun setToolbarVisible(show: Int)

    private fun notifyTopFragmentAppClose() {

        // An empty back stack gives -1, so there is no top fragment to notify.
        val lastStackIndex = supportFragmentManager.backStackEntryCount - 1

        if (lastStackIndex == -1) {
            return
        }

        val entry = supportFragmentManager.getBackStackEntryAt(lastStackIndex)
        // The back-stack entry name is used as the fragment tag, so this only finds the fragment
        // when both were given the same string.
        val tag = entry.name
        val fragment = supportFragmentManager.findFragmentByTag(tag)

        // FindCanariesFragment is excluded from the APP_CLOSE notice even though it is a
        // BTLEBaseFragment.
        if (fragment is BTLEBaseFragment && fragment !is FindCanariesFragment) {
            fragment.onBtleError( BtleError(BtleError.Type.APP_CLOSE))
        }
    }

    abstract fun showMessage(message: String)

    abstract fun goToStep(stepIndex: Int)

    abstract fun showErrorStep(stepIndex: Int)

    abstract fun setStepProgress(value: Int)

    abstract override fun showDialog(dialog: Fragment)

    abstract override fun pushFragment(fragment: Fragment, addToBackStack: Boolean)

    abstract override fun hideKeyboardFromHost()

    abstract override fun setHeaderTitle(id: Int)

    abstract override fun setActionBarVisible(isVisible: Boolean)

    abstract override fun setNavigationEnabled(isEnabled: Boolean)

    abstract override fun setSubtitle(subtitle: String)

    abstract override fun showProgress()

    abstract override fun hideProgress()

    abstract override fun setMenuResource(menuRes: Int)

    fun getHandler(): Handler {
        return handler
    }

    open fun setButtonHeight(height: Int) {
        // The cast throws if a button's parent is not a RelativeLayout.
        var params: RelativeLayout.LayoutParams? =
            primaryButton?.getLayoutParams() as RelativeLayout.LayoutParams?
        if (params != null) {
            params.height = height
        }
        primaryButton?.setLayoutParams(params)
        params = secondaryButton?.getLayoutParams() as RelativeLayout.LayoutParams?
        if (params != null) {
            params.height = height
        }
        secondaryButton?.setLayoutParams(params)
    }

    open fun setButtonWidth(width: Int) {
        // Min width is cleared first, or a width below the previous minimum would have no visible
        // effect.
        primaryButton?.setMinWidth(0)
        var params: RelativeLayout.LayoutParams? =
            primaryButton?.getLayoutParams() as RelativeLayout.LayoutParams?
        if (params != null) {
            params.width = width
        }
        primaryButton?.setLayoutParams(params)


        secondaryButton?.setMinWidth(0)
        params = secondaryButton?.getLayoutParams() as RelativeLayout.LayoutParams?
        if (params != null) {
            params.width = width
        }
        secondaryButton?.setLayoutParams(params)
    }

    override fun onChildAttached(fragment: StackFragment, index: Int) {
        // The simple class name used here is the same string launchFragmentClass looks up as a
        // tag.
        val title: String = fragment.javaClass.simpleName
        UriUtils.addFragment(null, supportFragmentManager, fragment, title, index, true)
    }

    public override fun onPause() {
        super.onPause()

        // The timeout is 5 minutes, which is 300000 ms.
        handler.postDelayed({onIdleTimeout(this)}, TimeUnit.MINUTES.toMillis(5))
    }

    public override fun onResume() {
        super.onResume()

        // Passing null removes every pending callback and message on this handler, not only the
        // idle timeout.
        handler.removeCallbacksAndMessages(null)

        if (!BluetoothUtils.getManager().isReady(applicationContext)) {
            notifyTopFragmentAppClose()
        }
    }

    override fun launchFragmentClass(fragmentClass: Class<out Fragment?>) {
        hideKeyboardFromHost()

        val simpleName: String = fragmentClass.simpleName

        Logger.d(logTag, simpleName)

        // With stack A, B, C, launching B pops only C and leaves B on top, because flag 0 keeps
        // the named entry. Launching an absent D clears the whole stack synchronously.
        if (supportFragmentManager.findFragmentByTag(simpleName) == null) {
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            supportFragmentManager.popBackStack(simpleName, 0)
        }
    }

    override fun onBackFromFragment() {
        primaryButton?.setBackground(ContextCompat.getDrawable(this, R.drawable.light_blue_border_rectangle));
        primaryButton?.setTextColor(
            ContextCompat.getColorStateList(
                this,
                R.color.secondary_button_text
            )
        );

        // These throw if a subclass never assigned the buttons. Both get a WRAP_CONTENT width, a
        // 32 dp height and a 55 dp minimum width.
        val primaryParams: RelativeLayout.LayoutParams =
            primaryButton!!.getLayoutParams() as RelativeLayout.LayoutParams
        primaryParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        primaryParams.height = DisplayUtils.dpToPx(this, 32f)
        primaryButton!!.setMinWidth(DisplayUtils.dpToPx(this, 55f))
        primaryButton!!.setLayoutParams(primaryParams);


        val secondaryParams: RelativeLayout.LayoutParams =
            secondaryButton!!.getLayoutParams() as RelativeLayout.LayoutParams
        secondaryParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        secondaryParams.height = DisplayUtils.dpToPx(this, 32f)
        secondaryButton!!.setMinWidth(DisplayUtils.dpToPx(this, 55f))

        setMenuResource(0);
    }

    companion object {
        private fun onIdleTimeout(activity: BaseBTLEActivity) {
            // Shutdown only happens when Bluetooth is still active when the delay ends.
            if (BluetoothUtils.isActive(activity.getBaseContext())) {
                BluetoothUtils.shutdown()
            }
        }
    }
}
