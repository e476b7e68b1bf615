/*
 * Declares the view references and bound variables of the settings screen binding, leaving the
 * concrete wiring to a subclass. The constructor receives views that the subclass has already
 * looked up and stores each once, so every view field is final. displayName and viewModel stay
 * mutable and are replaced through bindViewModel and the subclass's setVariable. Four extra fields
 * give second names to views that are already held.
 */
package app.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.SettingsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialCardView cardFive;
    public final MaterialCardView cardFour;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardSeven;
    public final MaterialCardView cardSix;
    public final MaterialCardView cardThree;
    public final MaterialCardView cardTwo;
    public String displayName;
    public SettingsViewModel viewModel;
    public final MaterialToolbar toolbar;
    public final MaterialTextView subtitleView;
    public final MaterialTextView summaryView;
    public final MaterialTextView titleView;
    public final TextView valueView;

    /** The default school's card and name, the subscribed schools' card and count, as the settings selection handler names them. */
    public final MaterialCardView cvDefaultSchool;
    public final MaterialTextView tvDefaultSchool;
    public final MaterialCardView cvMyOrganizations;
    public final TextView tvSchoolsCount;

    public AbstractSettingsBinding(View view, MaterialCardView materialCardView, MaterialCardView materialCardView2,
                                   MaterialCardView materialCardView3,
                                   MaterialCardView materialCardView4, MaterialCardView materialCardView5,
                                   MaterialCardView materialCardView6, MaterialButton materialButton, MaterialCardView materialCardView7,
                                   MaterialToolbar materialToolbar, MaterialTextView materialTextView, MaterialTextView materialTextView2,
                                   MaterialTextView materialTextView3,
                                   TextView textView) {
        // No binding component, and three local observable fields, matching the observer slots 0
        // to 2 that SettingsBindingImpl registers and handles in onFieldChange.
        super(null, view, 3);
        this.cardOne = materialCardView;
        this.cardTwo = materialCardView2;
        this.cardThree = materialCardView3;
        this.cardFour = materialCardView4;
        this.cardFive = materialCardView5;
        this.cardSix = materialCardView6;
        this.actionButton = materialButton;
        this.cardSeven = materialCardView7;
        this.toolbar = materialToolbar;
        this.titleView = materialTextView;
        this.subtitleView = materialTextView2;
        this.summaryView = materialTextView3;
        this.valueView = textView;
        // These four assignments reuse constructor arguments, so cvDefaultSchool is cardOne,
        // tvDefaultSchool is subtitleView, cvMyOrganizations is cardTwo and tvSchoolsCount is
        // valueView; any change made through one name shows through the other.
        this.cvDefaultSchool = materialCardView;
        this.tvDefaultSchool = materialTextView2;
        this.cvMyOrganizations = materialCardView2;
        this.tvSchoolsCount = textView;
    }

    /**
     * SettingsBindingImpl stores the model, marks bit 16 dirty, notifies BR.viewModel and requests
     * a rebind.
     */
    public abstract void bindViewModel(SettingsViewModel settingsViewModel);
}
