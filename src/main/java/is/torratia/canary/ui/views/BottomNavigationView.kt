/*
 * Shows a two-button bottom bar that works as a tab switcher. Each constructor inflates the bound
 * layout into this view, and the view handles clicks on both buttons itself. It keeps one button
 * in the selected state and reports the chosen Tab to the optional listener. The first button
 * starts selected, and no listener call is made for that initial state.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BottomNavigationBinding

class BottomNavigationView : ConstraintLayout, View.OnClickListener {
    private lateinit var binding: BottomNavigationBinding
    /**
     * Set by the owner to hear about tab changes; while it is null, clicks still move the
     * selection.
     */
    var listener: TabSelectionListener? = null

    enum class Tab {
        DashBoard, Timeline
    }

    interface TabSelectionListener {
        fun onTabSelected(tab: Tab)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context) : super(context) {
        setupViews()
    }

    private fun setupViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = BottomNavigationBinding.inflate(inflater, this, true)

        // In the layout editor only the inflated layout is shown; no listeners or selected states
        // are set.
        if (isInEditMode) {
            return
        }
        binding.firstButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)

        binding.firstButton.isSelected = true
        binding.secondButton.isSelected = false
    }

    override fun onClick(view: View?) {
        if (view === binding.firstButton) {
            binding.firstButton.isSelected = true
            binding.secondButton.isSelected = false
            listener?.onTabSelected(Tab.DashBoard)
        } else if (view === binding.secondButton) {
            binding.firstButton.isSelected = false
            binding.secondButton.isSelected = true
            listener?.onTabSelected(Tab.Timeline)
        }
    }
}
