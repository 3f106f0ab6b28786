/*
 * Supplies a ViewPager with six empty pages, each a bare View painted with the transparent color
 * resource. The view itself serves as the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view from the container.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import `is`.torratia.canary.production_beta.R

class ColorPagerAdapter(private val context: Context) : PagerAdapter() {

    override fun getCount(): Int {
        return 6
    }

     override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = View(context)
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        collection.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
