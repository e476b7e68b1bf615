/*
 * Holds a root layout, a list, two texts and a progress view that the subclass finds and passes
 * in; nothing is bound to a variable, so the base gets 0 observed fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;

public abstract class WaitListBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;
    public final RecyclerView list;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final WaitListProgress progress;
    public WaitListBinding(View view, ConstraintLayout rootLayout, RecyclerView list, AppCompatTextView firstText, AppCompatTextView secondText, WaitListProgress progress) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.list = list;
        this.firstText = firstText;
        this.secondText = secondText;
        this.progress = progress;
    }
}
