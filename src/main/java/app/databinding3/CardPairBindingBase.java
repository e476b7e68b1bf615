/*
 * Holds the two cards of the failed-message bottom sheet layout as typed fields; there is no data
 * variable to bind.
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardPairBindingBase extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Receives the view found at slot 3 of the mapped array, and secondCard the one at slot 2.
     */
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;

    public CardPairBindingBase(View view, MaterialCardView materialCardView, MaterialCardView materialCardView2) {
        super(null, view, 0);
        final MaterialCardView firstCard = materialCardView;
        this.firstCard = firstCard;
        final MaterialCardView secondCard = materialCardView2;
        this.secondCard = secondCard;
    }

    /**
     * Builds that layout and returns its binding; when attachToParent is true the root is also
     * added to parent, otherwise parent only supplies layout parameters.
     */
    public static CardPairBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.message_failed_bottom_sheet_dialog, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
