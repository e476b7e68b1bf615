/*
 * Holds the two card views of a layout that binds no variables; the subclass finds them and passes
 * them in, and the 0 handed to the base reserves no observed fields.
 */
package app.imageeditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardPairBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;

    public CardPairBinding(View view, MaterialCardView firstCard, MaterialCardView secondCard) {
        super(null, view, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
