/*
 * Selection action-mode callback that returns false from onCreateActionMode, so the text-selection
 * menu never starts. VerificationCodeEntrySignInEditText installs it in initView.
 */
package `is`.torratia.canary.ui.views

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class VerificationCodeEntrySignInEditTextActionModeCallback: ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {

    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }
}
