/*
 * Abstract binding for a pair of title and subtitle AppCompatTextViews inside a container view.
 * The constructor stores the three references. inflate() inflates a fixed layout through the
 * default binding component and returns the binding that data binding creates for it.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.R;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    /**
     * Set to zero in the static block, and nothing in this class reads it.
     */
    public static final int UNSET;
    public final View container;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    static {
        UNSET = 0;
    }

    public TitleSubtitleBinding(View root, AppCompatTextView titleView, AppCompatTextView subtitleView, View container) {
        super(null, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    public static TitleSubtitleBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.branelor_switch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
