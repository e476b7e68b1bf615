package app.imageeditor.binding;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds two card views of one layout with no bound data.
 */
public abstract class CardPairBinding extends r_2 {
    public static final int DEFAULT_INDEX = 0;

    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;

    public CardPairBinding(View view, MaterialCardView firstCard, MaterialCardView secondCard) {
        super(0, view, null);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
