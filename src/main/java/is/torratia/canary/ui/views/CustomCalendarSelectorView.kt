/*
 * Lets the user pick from seven day circles and tracks the picked indices 0..6 in selectedList.
 * setupDayViews wires every circle's click to onClick, which flips the circle's checked color and
 * adds or removes its index. setSelections checks circles from outside and merges indices into the
 * same list. getSelectedDays hands out that live list itself, so changes made by a caller alter
 * the view's own state.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ids.ViewIds
import `is`.torratia.canary.production_beta.R

class CustomCalendarSelectorView : LinearLayout, View.OnClickListener {
    /**
     * Holds day indices in the order they were picked, not sorted; a click on day 3 and then day 1
     * gives [3, 1].
     */
    var selectedList: MutableList<Int> = mutableListOf()

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        setupDayViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        setupDayViews()
    }

    constructor(context: Context?) : super(context!!) {
        setupDayViews()
    }

    /**
     * Returns the same list object, not a copy.
     */
    fun getSelectedDays(): MutableList<Int> {
        return selectedList
    }

    private fun setupDayViews() {
        // Each day circle gets this view as its click listener, so all of their clicks land in
        // onClick.
        View.inflate(context, R.layout.layout_calendar_day_selector, this)
        val day0 = findViewById<CircleCustomView>(ViewIds.day_view_0)
        day0.setOnClickListener(this)
        val day1 = findViewById<CircleCustomView>(ViewIds.day_view_1)
        day1.setOnClickListener(this)
        val day2 = findViewById<CircleCustomView>(ViewIds.day_view_2)
        day2.setOnClickListener(this)
        val day3 = findViewById<CircleCustomView>(ViewIds.day_view_3)
        day3.setOnClickListener(this)
        val day4 = findViewById<CircleCustomView>(ViewIds.day_view_4)
        day4.setOnClickListener(this)
        val day5 = findViewById<CircleCustomView>(ViewIds.day_view_5)
        day5.setOnClickListener(this)
        val day6 = findViewById<CircleCustomView>(ViewIds.day_view_6)
        day6.setOnClickListener(this)
        selectedList.clear()
    }

    override fun onClick(view: View?) {
        // The cast holds only because the seven day circles are the only views given this
        // listener.
        val v = view as CircleCustomView
        // setChecked sets the new color and flag, and toggle then reapplies the color for that
        // same flag, so after this step isChecked is the reverse of what it was.
        if (v.isChecked) {
            v.isChecked = false
            v.toggle()
        } else {
            v.isChecked = true
            v.toggle()
        }
        when (v.id) {
            // remove takes the element, not the position, so remove(0) drops the value 0 wherever
            // it sits in the list.
            R.id.day_view_0 -> if (v.isChecked) {
                selectedList.add(0)
            } else {
                selectedList.remove(0)
            }
            R.id.day_view_1 -> if (v.isChecked) {
                selectedList.add(1)
            } else {
                selectedList.remove(1)
            }
            R.id.day_view_2 -> if (v.isChecked) {
                selectedList.add(2)
            } else {
                selectedList.remove(2)
            }
            R.id.day_view_3 -> if (v.isChecked) {
                selectedList.add(3)
            } else {
                selectedList.remove(3)
            }
            R.id.day_view_4 -> if (v.isChecked) {
                selectedList.add(4)
            } else {
                selectedList.remove(4)
            }
            R.id.day_view_5 -> if (v.isChecked) {
                selectedList.add(5)
            } else {
                selectedList.remove(5)
            }
            R.id.day_view_6 -> if (v.isChecked) {
                selectedList.add(6)
            } else {
                selectedList.remove(6)
            }
        }
    }

    /**
     * Adds to the current selection without clearing it. Values outside 0..6 are skipped. A day
     * passed twice, or one already selected, appears in the list only once.
     */
    fun setSelections(daysList: ArrayList<Int>) {
        // Each matching circle is checked, which also paints it green.
        for (day in daysList) {
            when (day) {
                0 -> {
                    val day0 = findViewById<CircleCustomView>(ViewIds.day_view_0)
                    day0.isChecked = true
                    selectedList.add(0)
                }
                1 -> {
                    val day1 = findViewById<CircleCustomView>(ViewIds.day_view_1)
                    day1.isChecked = true
                    selectedList.add(1)
                }
                2 -> {
                    val day2 = findViewById<CircleCustomView>(ViewIds.day_view_2)
                    day2.isChecked = true
                    selectedList.add(2)
                }
                3 -> {
                    val day3 = findViewById<CircleCustomView>(ViewIds.day_view_3)
                    day3.isChecked = true
                    selectedList.add(3)
                }
                4 -> {
                    val day4 = findViewById<CircleCustomView>(ViewIds.day_view_4)
                    day4.isChecked = true
                    selectedList.add(4)
                }
                5 -> {
                    val day5 = findViewById<CircleCustomView>(ViewIds.day_view_5)
                    day5.isChecked = true
                    selectedList.add(5)
                }
                6 -> {
                    val day6 = findViewById<CircleCustomView>(ViewIds.day_view_6)
                    day6.isChecked = true
                    selectedList.add(6)
                }
            }
        }
        // distinct keeps the first occurrence of each value: with [2] already selected and input
        // [2, 5], the list becomes [2, 2, 5] and ends as [2, 5].
        val unique = selectedList.distinct()
        selectedList.clear()
        selectedList.addAll(unique)
    }
}
