/*
 * Binds a banner layout (a blur container, an action button, an image button and a title) to
 * observable state that is tracked as a bit set. Field-change callbacks, invalidateAll and
 * construction set bits in dirtyFlags and request a rebind. executeBindings then snapshots those
 * bits, derives extra ones locally and runs only the view updates whose masks match. After
 * construction, every read and write of dirtyFlags happens under a lock on this binding.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.ui.UiSupport
import app.ui.listeners.ClickDispatcher
import app.ui2.BoundsTransition
import callbacks.ClickCallback
import com.branelor.core.ui.customviews.blurkit.BlurLayout
import com.google.android.material.button.MaterialButton
import transitions.FadeTransition
import transitions.TransitionStarter

class WardBannerBinding private constructor(
    _root: View,
    _bindings: Array<Any?>,
) : BlurToolbarBinding(_root, (_bindings[0] as BlurLayout), (_bindings[3] as MaterialButton), (_bindings[2] as AppCompatImageButton), (_bindings[1] as TextView)
), ClickCallback {
  /**
   * Pending-change bits: onFieldChange sets 0x1, 0x2, 0x4, 0x8 and 0x10 for local fields 0 to 4,
   * and 0x40 forces the listener and every update block. Bits 0x80 to 0x1000 are only derived
   * inside the local copy in executeBindings.
   */
  var dirtyFlags: Long = -1
  val clickListener: ClickDispatcher

  /**
   * mapBindings walks 11 views: slots 0 to 3 are the views handed to the superclass, and slots 4
   * to 10 come from sViewsWithIds.
   */
  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds))

  init {
    this.blurLayout.tag = null
    this.actionButton.tag = null
    this.imageButton.tag = null
    this.titleView.tag = null
    setRootTag(_root)
    clickListener = ClickDispatcher(1, 12, this)
    synchronized(this) {
      // 0x40 is the bit that attaches the click listener, so the first executeBindings() wires the action
      // button.
      dirtyFlags = 0x40L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean {
    // Returning true tells the base binding to schedule a rebind. Only fieldId 0 marks anything
    // dirty, so other field ids on the same object are ignored.
    when (localFieldId) {
      0 -> {
        return onChangeCurrentWard(fieldId)
      }
      1 -> {
        return onChangeLoadingState(fieldId)
      }
      2 -> {
        return onChangeRoomsUser(fieldId)
      }
      3 -> {
        return onChangeFlag(fieldId)
      }
      4 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
          }
          return true
        }
        return false
      }
      else -> {
      }
    }
    return false
  }

  fun onChangeLoadingState(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  fun onChangeCurrentWard(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  fun onChangeRoomsUser(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  fun onChangeFlag(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  override fun executeBindings() {
    var dirtyFlagsLocal: Long = 0
    var flag: Boolean = false
    // Snapshotting and clearing under the lock means a change that arrives during this pass sets
    // fresh bits and triggers another pass instead of being wiped.
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags
      dirtyFlags = 0
    }
    // 0x7f covers every stored bit. For example, a loading-state change (0x2) matches 0x62, 0x6e
    // and 0x73, so all three derived choices below run, while a current-ward change (0x1) matches
    // only 0x73.
    if ((dirtyFlagsLocal and 0x7fL) != 0L) {
      updateLiveDataRegistration(1, null)
      // safeUnbox of a null Boolean gives false, so each branch below takes its else arm and sets
      // 0x80, 0x200 and 0x800.
      flag = safeUnbox(null as Boolean?)
      if ((dirtyFlagsLocal and 0x62L) != 0L) {
        if (flag) {
          dirtyFlagsLocal = dirtyFlagsLocal or 0x100L
        }
        else {
          dirtyFlagsLocal = dirtyFlagsLocal or 0x80L
        }
      }
      if ((dirtyFlagsLocal and 0x6eL) != 0L) {
        if (flag) {
          dirtyFlagsLocal = dirtyFlagsLocal or 0x400L
        }
        else {
          dirtyFlagsLocal = dirtyFlagsLocal or 0x200L
        }
      }
      if ((dirtyFlagsLocal and 0x73L) != 0L) {
        if (flag) {
          dirtyFlagsLocal = dirtyFlagsLocal or 0x1000L
        }
        else {
          dirtyFlagsLocal = dirtyFlagsLocal or 0x800L
        }
      }
      if ((dirtyFlagsLocal and 0x62L) != 0L) {
      }
      else {
        flag = false
      }
    }
    // Passing null drops any flow observed under that local field id; the derived bits pick which
    // of ids 0, 2, 3 and 4 are cleared.
    if ((dirtyFlagsLocal and 0x800L) != 0L) {
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, null)
    }
    if ((dirtyFlagsLocal and 0x400L) != 0L) {
      ViewDataBindingKtx.updateStateFlowRegistration(this, 2, null)
    }
    if ((dirtyFlagsLocal and 0x200L) != 0L) {
      ViewDataBindingKtx.updateStateFlowRegistration(this, 3, null)
    }
    if ((dirtyFlagsLocal and 0x1000L) != 0L) {
      ViewDataBindingKtx.updateStateFlowRegistration(this, 4, null)
    }
    // This is the typeface style for the title, where 1 is bold and 0 is normal; with flag false
    // it is 0.
    val flagNull: Int = if ((dirtyFlagsLocal and 0x62L) != 0L) {
      if (flag) {
        0x1
      }
      else {
        0x0
      }
    }
    else {
      0
    }
    // Only 0x40 re-attaches the listener, so this happens on construction and after invalidateAll
    // but not on ordinary field changes.
    if ((dirtyFlagsLocal and 0x40L) != 0L) {
      this.actionButton.setOnClickListener(clickListener)
    }
    if ((dirtyFlagsLocal and 0x6eL) != 0L) {
      val button: MaterialButton? = this.actionButton
      if (button != null) {
        // Animate the text change across the whole layout
        val rootView = button.rootView as ViewGroup
        val transition = BoundsTransition()
        transition.mode = 2
        TransitionStarter.beginDelayed(rootView, transition)
        button.text = null
      }
    }
    if ((dirtyFlagsLocal and 0x62L) != 0L) {
      val view: View? = this.imageButton
      val fade = if (UiSupport.isTrue(null)) {
        FadeTransition(1)
      }
      else {
        FadeTransition(2)
      }
      if (view != null) {
        TransitionStarter.beginDelayed(view.rootView as ViewGroup, fade)
        val visibility: Int? = if (UiSupport.isTrue(null)) View.VISIBLE else null
        // A null from the test above falls back to GONE, so the image button ends up either
        // VISIBLE or GONE, never INVISIBLE.
        view.visibility = visibility ?: View.GONE
      }
      val title: TextView? = this.titleView
      title?.setTypeface(null, flagNull)
    }
    // Title text reacts to current-ward (0x1), loading (0x2), local field 4 (0x10) and full (0x40)
    // changes, unlike the 0x6e group used for the action button.
    if ((dirtyFlagsLocal and 0x73L) != 0L) {
      val title: TextView? = this.titleView
      if (title != null) {
        // Animate the text change across the whole layout
        val rootView = title.rootView as ViewGroup
        val transition = BoundsTransition()
        transition.mode = 2
        TransitionStarter.beginDelayed(rootView, transition)
        title.text = null
      }
    }
  }

  /**
   * Setting just 0x40 is enough for a full pass, because 0x62, 0x6e, 0x73 and 0x7f all include it.
   */
  override fun invalidateAll() {
      synchronized(this) {
          dirtyFlags = 0x40L
      }
      requestRebind()
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
      return false
  }


  companion object {
    /**
     * Maps unbound view ids to slots 4 to 10 of the array that mapBindings fills.
     */
    val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      put(R.id.detailGradeLevel, 4)
      put(R.id.detailSchoolAvatar, 5)
      put(R.id.selectingWardView, 6)
      put(R.id.selectingWardDrawableEndImageView, 7)
      put(R.id.selectingWardSchoolNameText, 8)
      put(R.id.showWardsListButton, 9)
      put(R.id.backButton, 10)
    }
  }
}
