/*
 * Binds one athletics schedule row. Setting the schedule or the view model marks bits in a dirty
 * mask, and executeBindings consumes that mask to fill team names, scores, the address, a rebuilt
 * list of score-line rows, a title and an arrow rotation. Three buttons send clicks through
 * ClickDispatcher back to onClick, which posts the current schedule to one of three view-model
 * events. The mask is read and cleared under a lock on this binding, so setters may run on any
 * thread.
 */
package app.athletics

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.app.BR
import com.branelor.media.athletics.R
import com.branelor.media.athletics.ui.AthleticsViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.athletics2.AthleticsScoreLineUI
import app.athletics2.AthleticsScoreScheduleUI
import app.callbacks.BindingContract
import app.athletics.VersusTitleReflow
import app.ui.listeners.ClickDispatcher
import app.ui2.dpToPx
import com.google.android.material.button.MaterialButton

/**
 * Takes the 16-slot array from mapBindings and hands slots 0–14 to the base class in the order it
 * expects. Each cast throws if the layout put a different view type in that slot.
 */
class AthleticScoreItemBinding private constructor(
    view: View,
    array: Array<Any?>,
) :
    AthleticScoreItemBindingBase(
        view,
        array[11] as MaterialButton,
        array[12] as MaterialButton,
        array[10] as MaterialButton,
        array[0] as ConstraintLayout,
        array[9] as LinearLayout,
        array[2] as ImageView,
        array[1] as LinearLayout,
        array[8] as TextView,
        array[4] as TextView,
        array[5] as TextView,
        array[14] as TextView,
        array[6] as TextView,
        array[7] as TextView,
        array[13] as TextView,
        array[3] as TextView,
    ), BindingContract {
    /**
     * Bit 1 means the schedule changed, 2 the view model changed, and 4 a full rebind. Higher bits
     * only record which branch each condition took during executeBindings. The initial -1 is
     * replaced by 4 in init before the first rebind.
     */
    var dirtyFlags: Long = -1L
    val firstCallback: ClickDispatcher
    val secondCallback: ClickDispatcher
    val thirdCallback: ClickDispatcher

    init {
        primaryButton.setTag(null)
        addressButton.setTag(null)
        bAddToCalendar.setTag(null)
        rootLayout.setTag(null)
        detailsLayout.setTag(null)
        arrowImage.setTag(null)
        scoreLinesLayout.setTag(null)
        addressText.setTag(null)
        awayTeamText.setTag(null)
        awayScoreText.setTag(null)
        homeTeamText.setTag(null)
        homeScoreText.setTag(null)
        titleText.setTag(null)
        setRootTag(view)
        // These source ids must match the cases in onClick: 2 for primaryButton, 3 for
        // addressButton and 1 for bAddToCalendar.
        firstCallback = ClickDispatcher(2, 7, this)
        secondCallback = ClickDispatcher(3, 7, this)
        thirdCallback = ClickDispatcher(1, 7, this)
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(
            null,
            view,
            16,
            null,
            sViewsWithIds
        ) as Array<Any?>
    ) {
    }

    /**
     * Reads the schedule and the view model at click time. With no view model the click does
     * nothing, and a null schedule is posted as null.
     */
    override fun onClick(sourceId: Int) {
        val clicked = mAthleticScore
        when (sourceId) {
            1 -> mViewModel?.scoreSelectedEvent?.value = clicked
            2 -> mViewModel?.scoreDetailsEvent?.value = clicked
            3 -> mViewModel?.scoreOptionsEvent?.value = clicked
        }
    }

    override fun executeBindings() {
        // Taking and clearing the mask in one locked step means a setter that runs during this
        // pass marks a fresh rebind and is not lost.
        var dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0
            flags
        }
        val athleticsScoreSchedule: AthleticsScoreScheduleUI? = mAthleticScore
        var awayTeam: String? = null
        var homeTeam: String? = null
        var homeScore: String? = null
        var awayScore: String? = null
        var address: String? = null
        var versus = false
        var rotationAmount = 0
        var detailsVisibility = 0
        var addressVisibility = 0
        // Mask 5 is the schedule bit or the full-rebind bit. A null schedule leaves flagged and
        // versus false and every text null.
        if ((dirty and 5L) != 0L) {
            var flagged = false
            if (athleticsScoreSchedule != null) {
                awayTeam = athleticsScoreSchedule.awayTeam
                flagged = athleticsScoreSchedule.isFlagged
                homeTeam = athleticsScoreSchedule.homeTeam
                homeScore = athleticsScoreSchedule.homeScore
                address = athleticsScoreSchedule.address
                awayScore = athleticsScoreSchedule.awayScore
                versus = athleticsScoreSchedule.isVersus
            }
            dirty = if (flagged) dirty or 16L else dirty or 8L
            if ((dirty and 5L) != 0L) {
                dirty = if (flagged) dirty or 4096L else dirty or 2048L
            }
            if ((dirty and 5L) != 0L) {
                dirty = if (versus) dirty or 0x100L else dirty or 0x80L
            }
            // Example: a flagged schedule turns the arrow 180 degrees and shows detailsLayout (0
            // is VISIBLE, 8 is GONE).
            rotationAmount = if (flagged) 180 else 0
            detailsVisibility = if (flagged) 0 else 8
            // Only an empty address hides it. A null address stays visible with null text.
            val isEmpty = if (address != null) address.isEmpty() else false
            if ((dirty and 5L) != 0L) {
                dirty = if (isEmpty) dirty or 1024L else dirty or 512L
            }
            addressVisibility = if (isEmpty) 8 else 0
        }
        // Scores are shown only for a versus game that is not multi-line
        var showScores = false
        // Bit 0x100 is set above only when isVersus is true, so multiLine matters only for versus
        // games.
        if ((dirty and 0x100L) != 0L) {
            showScores = !(athleticsScoreSchedule?.multiLine ?: false)
        }
        var scoreVisibility = 0
        // Example: a versus game that is not multiLine gives showScores true, so all four score
        // views show. A multiLine game or a non-versus game hides them.
        if ((dirty and 5L) != 0L) {
            if (!versus) {
                showScores = false
            }
            dirty = if (showScores) dirty or 64L else dirty or 32L
            scoreVisibility = if (showScores) 0 else 8
        }
        // Click listeners are attached only on a full rebind, not on every schedule change.
        if ((dirty and 4L) != 0L) {
            primaryButton.setOnClickListener(firstCallback)
            addressButton.setOnClickListener(secondCallback)
            bAddToCalendar.setOnClickListener(thirdCallback)
        }
        if ((dirty and 5L) != 0L && athleticsScoreSchedule != null) {
            addressButton.setVisibility(addressVisibility)
            detailsLayout.setVisibility(detailsVisibility)
            // Rebuild one text row per score line
            val linearLayout: LinearLayout = scoreLinesLayout
            // A pass with no schedule (a row not bound yet) leaves these views as they are.
            val schedule = athleticsScoreSchedule!!
            // Clearing first stops rows from an earlier schedule piling up when a recycled row is
            // rebound.
            linearLayout.removeAllViews()
            val lines: List<AthleticsScoreLineUI> = schedule.scoreLines
            if (lines.isNotEmpty()) {
                linearLayout.setVisibility(0)
                for (athleticsScoreLine in lines) {
                    val textView = TextView(linearLayout.getContext())
                    textView.setText(athleticsScoreLine.text)
                    textView.setMaxLines(1)
                    textView.setTextAppearance(R.style.TextBody1)
                    // Width is match_parent (-1) and height wrap_content (-2). A new TextView has
                    // no layout params yet, so the top margin comes out 0 and only the 8dp bottom
                    // margin spaces the rows.
                    val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-1, -2)
                    val marginStart = layoutParams.getMarginStart()
                    val currentParams = textView.getLayoutParams() as? ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(
                        marginStart,
                        currentParams?.topMargin ?: 0,
                        layoutParams.getMarginEnd(),
                        dpToPx(8)
                    )
                    textView.setLayoutParams(layoutParams)
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                    linearLayout.addView(textView)
                }
            } else {
                linearLayout.setVisibility(8)
            }
            TextViewBindingAdapter.setText(addressText, address)
            addressText.setVisibility(addressVisibility)
            TextViewBindingAdapter.setText(awayTeamText, awayTeam)
            awayTeamText.setVisibility(scoreVisibility)
            TextViewBindingAdapter.setText(awayScoreText, awayScore)
            awayScoreText.setVisibility(scoreVisibility)
            TextViewBindingAdapter.setText(homeTeamText, homeTeam)
            homeTeamText.setVisibility(scoreVisibility)
            TextViewBindingAdapter.setText(homeScoreText, homeScore)
            homeScoreText.setVisibility(scoreVisibility)
            val textView2: TextView = titleText
            val isVersus = schedule.isVersus
            // For a game that is both versus and multiLine, the title becomes centered "Home  vs
            // Away" when both names are non-empty, and is hidden otherwise. VersusTitleReflow is
            // posted, so it runs after this pass and not inside it.
            if (isVersus && schedule.multiLine) {
                val homeTeam2 = schedule.homeTeam
                if (homeTeam2 != null && homeTeam2.length != 0) {
                    val awayTeam2 = schedule.awayTeam
                    if (awayTeam2 != null && awayTeam2.length != 0) {
                        textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                        textView2.setText(String.format("%s  vs  %s", homeTeam2, awayTeam2))
                        textView2.post(VersusTitleReflow(textView2, schedule))
                        textView2.setVisibility(0)
                    } else {
                        textView2.setVisibility(8)
                    }
                } else {
                    textView2.setVisibility(8)
                }
            } else {
                // In every other case the title shows only for a non-versus schedule with a
                // non-empty title. A versus game that is not multiLine hides it, because its
                // scores are shown instead.
                val title = schedule.title
                val titleVisibility: Int
                if (!isVersus && title != null && title.length != 0) {
                    textView2.setText(title)
                    textView2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                    titleVisibility = 0
                } else {
                    titleVisibility = 8
                }
                textView2.setVisibility(titleVisibility)
                if (!schedule.isVersus && title != null && title.length != 0) {
                    textView2.setText(title)
                    textView2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                    textView2.setVisibility(0)
                } else {
                    textView2.setVisibility(8)
                }
            }
            if (Build.VERSION.SDK_INT >= 11) {
                arrowImage.setRotation(rotationAmount.toFloat())
            }
        }
    }

    /**
     * Any nonzero bit counts as pending, including a view-model-only change (2), even though
     * executeBindings acts only on bits 1 and 4.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * No observable fields are registered, so no field change triggers a rebind.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int,
    ): Boolean {
        return false
    }

    override fun setAthleticScore(athleticScore: AthleticsScoreScheduleUI?) {
        this.mAthleticScore = athleticScore
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.athleticScore)
        super.requestRebind()
    }

    /**
     * Sets bit 2 but requests no rebind. No bound view depends on the view model, and onClick
     * reads it when a click happens.
     */
    override fun setViewModel(viewModel: AthleticsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(BR.viewModel)
    }

    /**
     * Returns false for an unknown id. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.athleticScore -> setAthleticScore(variable as AthleticsScoreScheduleUI?)
            BR.viewModel -> setViewModel(variable as AthleticsViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Replaces the mask with 4 instead of adding to it. Bit 4 alone passes every "and 5" test, so
     * the whole row and its click listeners are rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * mapBindings places the views with these ids in slots 13, 14 and 15 of the 16-slot array.
         */
        init {
            sViewsWithIds.put(R.id.btnRsvp, 13)
            sViewsWithIds.put(R.id.idTxtScoreLines, 14)
            sViewsWithIds.put(R.id.txtIdHome, 15)
        }
    }
}
