/*
 * Base for a layout binding with an icon and two text views, all found by the subclass and bound
 * to no variable; inflate builds it from the redeemable_reward_list_item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.pbis.R;

public abstract class IconTextBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public IconTextBinding(View view, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(null, view, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * With attachToRoot true the view is added to root, and a null root ignores attachToRoot; the
     * default binding component set for the app is used.
     */
    public static IconTextBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.redeemable_reward_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
