package events

import androidx.fragment.app.Fragment

/**
 * Asks the host screen to show the given fragment.
 */
class ShowFragmentEvent(val fragment: Fragment)
