/*
 * This is the data-binding base for layout athletic_score_item. The constructor receives each view
 * of the row once and stores it in a final field. The static inflate and bind helpers build or
 * attach a binding for that layout. The two variable setters are abstract and left to a subclass.
 * The getters only read the protected fields, and nothing here assigns them, so they stay null
 * until a subclass's setter stores into them.
 */
package app.athletics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.athletics2.AthleticsScoreScheduleUI;

import com.branelor.media.athletics.R;
import com.branelor.media.athletics.ui.AthleticsViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of one athletics score row: the teams and scores, the title, the expandable details
 * with the address and score lines, and the three action buttons; athleticScore and viewModel are
 * its variables.
 */
public abstract class AthleticScoreItemBindingBase extends ViewDataBinding {
    /**
     * The views are kept in the same order the constructor takes them.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton addressButton;
    public final MaterialButton bAddToCalendar;
    public final ConstraintLayout rootLayout;
    public final LinearLayout detailsLayout;
    public final ImageView arrowImage;
    public final LinearLayout scoreLinesLayout;
    public final TextView addressText;
    public final TextView awayTeamText;
    public final TextView awayScoreText;
    public final TextView dateText;
    public final TextView homeTeamText;
    public final TextView homeScoreText;
    public final TextView timeText;
    public final TextView titleText;
    /**
     * These hold the current variable values. Both are null until set.
     */
    protected AthleticsScoreScheduleUI mAthleticScore;
    protected AthleticsViewModel mViewModel;

    protected AthleticScoreItemBindingBase(View view, MaterialButton primaryButton, MaterialButton addressButton, MaterialButton bAddToCalendar, ConstraintLayout rootLayout, LinearLayout detailsLayout, ImageView arrowImage, LinearLayout scoreLinesLayout, TextView addressText, TextView awayTeamText, TextView awayScoreText, TextView dateText, TextView homeTeamText, TextView homeScoreText, TextView timeText, TextView titleText) {
        // Passes no DataBindingComponent and a local field count of 0, so this level tracks no
        // observable fields.
        super(null, view, 0);
        this.primaryButton = primaryButton;
        this.addressButton = addressButton;
        this.bAddToCalendar = bAddToCalendar;
        this.rootLayout = rootLayout;
        this.detailsLayout = detailsLayout;
        this.arrowImage = arrowImage;
        this.scoreLinesLayout = scoreLinesLayout;
        this.addressText = addressText;
        this.awayTeamText = awayTeamText;
        this.awayScoreText = awayScoreText;
        this.dateText = dateText;
        this.homeTeamText = homeTeamText;
        this.homeScoreText = homeScoreText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Left to the subclass, which holds the layout's binding expressions.
     */
    public abstract void setAthleticScore(AthleticsScoreScheduleUI athleticScore);

    public abstract void setViewModel(AthleticsViewModel viewModel);

    public AthleticsScoreScheduleUI getAthleticScore() {
        return mAthleticScore;
    }

    public AthleticsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * DataBindingUtil inflates the layout and returns its generated binding. attachToRoot has the
     * same meaning as in LayoutInflater.
     */
    public static AthleticScoreItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.athletic_score_item, root, attachToRoot);
    }

    /**
     * With no parent, the root's layout parameters are not resolved against one, and the view is
     * left unattached.
     */
    public static AthleticScoreItemBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.athletic_score_item, null, false);
    }

    /**
     * Attaches a binding, with no binding component, to a view already inflated from
     * athletic_score_item, and casts the result to this base type.
     */
    public static AthleticScoreItemBindingBase bind(View view) {
        return (AthleticScoreItemBindingBase) ViewDataBinding.bind(null, view, R.layout.athletic_score_item);
    }
}
