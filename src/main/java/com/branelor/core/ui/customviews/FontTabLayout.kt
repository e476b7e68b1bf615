/*
 * Extends TabLayout so that the selected tab's label text appearance can be set from the theme. At
 * construction it reads two text-appearance resource IDs from styled attributes and registers a
 * TabSelectionListener on itself. After the base class handles selectTab, the tab's label is
 * restyled. getTabTextView finds that label by going down three levels: the layout's first child,
 * then the child at the tab's position, then the first TextView inside that.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.core.ui.R
import com.google.android.material.tabs.TabLayout
import styles.TabLayoutStyleables
import app.classwork.list.TabSelectionListener

class FontTabLayout : TabLayout {

    val selectedTextAppearance: Int
    val unselectedTextAppearance: Int

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.tabStyle)
    /**
     * The shorter constructors delegate here, passing null attributes or R.attr.tabStyle, so all
     * setup happens in this body.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            TabLayoutStyleables.fontTabLayout,
            0,
            0
        )
        // getResourceId returns the given fallback ID when the attribute at that index is unset.
        selectedTextAppearance = a.getResourceId(
            0,
            2130969801
        )
        unselectedTextAppearance = a.getResourceId(
            1,
            2130969800
        )
        this.addOnTabSelectedListener(TabSelectionListener(1, this))
        // Recycled only after both IDs are read, because the TypedArray cannot be read once
        // recycled.
        a.recycle()
    }

    /**
     * The base method runs first so the tab's state is updated before the label is restyled. The
     * appearance is picked from the updateIndicator flag. Tab colors are then reapplied, because
     * setTextAppearance can replace the text color.
     */
    override fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        super.selectTab(tab, updateIndicator)
        // A null tab, or a tab with no TextView, is skipped.
        tab?.let { getTabTextView(it.position) }?.apply {
            setTextAppearance(if (updateIndicator) selectedTextAppearance else unselectedTextAppearance)
            setTextColor(tabTextColors)
        }
    }

    /**
     * Returns null if the layout has no children, if its first child is not a ViewGroup, or if
     * tabPos is out of range, since getChildAt returns null past the end.
     */
    fun getTabTextView(tabPos: Int): TextView? {
        if (super.getChildCount() > 0) {
            val tabHost = super.getChildAt(0)
            if (tabHost is ViewGroup) {
                val child = tabHost.getChildAt(tabPos)
                if (child is ViewGroup) {
                    val targetTab = child
                    // Only the first TextView counts; icons and other views are passed over.
                    for (i in 0 until targetTab.childCount) {
                        if (targetTab.getChildAt(i) is TextView) {
                            return targetTab.getChildAt(i) as TextView
                        }
                    }
                }
            }
        }
        return null
    }

    companion object {
        const val TAB_TEXT_APPEARANCE_NONE = 0
    }
}
