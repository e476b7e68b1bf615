/*
 * Holds an icon, a list, a title text and a progress view that a subclass finds and passes in; the
 * 0 given to the base means no field is observed.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

public abstract class ListBinding extends ViewDataBinding {


    public final AppCompatImageView iconView;
    public final RecyclerView list;
    public final MaterialTextView titleText;
    public final WaitListProgress progress;
    public ListBinding(View view, AppCompatImageView iconView, RecyclerView list, MaterialTextView titleText, WaitListProgress progress) {
        super(null, view, 0);
        this.iconView = iconView;
        this.list = list;
        this.titleText = titleText;
        this.progress = progress;
    }
}
