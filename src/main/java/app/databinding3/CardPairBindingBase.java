package app.databinding3;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds two cards from a layout with no data variable, so nothing is bound after setup.
 */
public abstract class CardPairBindingBase extends r_2 {

    public static final int DEFAULT_INDEX = 0;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;

    public CardPairBindingBase(View view, MaterialCardView materialCardView, MaterialCardView materialCardView2) {
        super(0, view, null);
        final MaterialCardView firstCard = materialCardView;
        this.firstCard = firstCard;
        final MaterialCardView secondCard = materialCardView2;
        this.secondCard = secondCard;
    }

}
