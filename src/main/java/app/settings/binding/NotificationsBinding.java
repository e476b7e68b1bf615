/*
 * Abstract data binding for a screen of five cards, a toolbar and several text views, all handed
 * in by the subclass constructor and kept in final fields. It passes 2 to ViewDataBinding as the
 * number of observed local fields and leaves setViewModel for the subclass to implement.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.NotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class NotificationsBinding extends ViewDataBinding {
    public NotificationsViewModel viewModel;
    public final MaterialCardView firstCard;
    public final MaterialTextView footerView;
    public final MaterialCardView fourthCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView thirdCard;
    public final MaterialCardView fifthCard;
    public final MaterialToolbar toolbar;
    public final MaterialTextView headerView;
    public final MaterialTextView bodyView;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final MaterialTextView labelThree;
    public final MaterialTextView labelFour;

    /**
     * Each parameter is stored in the field of the same name, so the caller alone decides which
     * mapped view each field refers to.
     */
    public NotificationsBinding(View view, MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView thirdCard, MaterialCardView fourthCard, MaterialCardView fifthCard, MaterialToolbar toolbar, MaterialTextView headerView, MaterialTextView bodyView, MaterialTextView footerView, MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView labelThree, MaterialTextView labelFour) {
        super(null, view, 2);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.footerView = footerView;
        this.toolbar = toolbar;
        this.fifthCard = fifthCard;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * The concrete binding stores the view model, marks it dirty, notifies observers of the
     * viewModel property and schedules a rebind.
     */
    public abstract void setViewModel(NotificationsViewModel viewModel);
}
