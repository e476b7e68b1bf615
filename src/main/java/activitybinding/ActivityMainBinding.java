/*
 * Declares the typed binding of the activity_main layout: its fields hold the views the shell
 * reaches by id, and the static inflate and bind methods create an instance through the data
 * binding library. The constructor passes the switch, the progress overlay and the home button up
 * to MainActivityBinding and keeps the other views in its own fields. Subclasses store the view
 * model in setViewModel, and getViewModel reads it back.
 */
package activitybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import app.databinding.MainActivityBinding;

import com.branelor.app.R;
import com.branelor.app.main.activity.MainActivityViewModel;
import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.BranelorSwitch;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of activity_main: the top bar with the menu button, the product switch and the rooms
 * badge, the navigation host, and the progress overlay; viewModel is its variable.
 */
public abstract class ActivityMainBinding extends MainActivityBinding {
    public final BranelorSwitch branelorSwitch;
    /** The product switch, as the shell names it. */
    public final BranelorSwitch switchView;
    public final AppCompatImageButton menuButton;
    public final View progressOverlay;
    public final ProgressBar progressSpinner;
    public final BadgeView roomsMenuBadgeView;
    public final TextView tvMenu;
    /**
     * Written only by a subclass's setViewModel; it stays null until a view model is set.
     */
    protected MainActivityViewModel mViewModel;

    /**
     * The home button reaches only the superclass constructor, so this class keeps no field for
     * it. branelorSwitch fills both branelorSwitch and switchView, so both always point to the
     * same view.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, BranelorSwitch branelorSwitch, MaterialButton homeButton, AppCompatImageButton menuButton, View progressOverlay, ProgressBar progressSpinner, BadgeView roomsMenuBadgeView, TextView tvMenu) {
        super(bindingComponent, root, localFieldCount, branelorSwitch, progressOverlay, homeButton);
        this.branelorSwitch = branelorSwitch;
        this.switchView = branelorSwitch;
        this.menuButton = menuButton;
        this.progressOverlay = progressOverlay;
        this.progressSpinner = progressSpinner;
        this.roomsMenuBadgeView = roomsMenuBadgeView;
        this.tvMenu = tvMenu;
    }

    public abstract void setViewModel(MainActivityViewModel viewModel);

    public MainActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
    }

    /**
     * Inflates with no parent and leaves the result unattached, so the caller adds getRoot() to
     * the view tree itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }

    /**
     * Binds a view that is already inflated; the cast assumes the view came from activity_main.
     */
    public static ActivityMainBinding bind(View view) {
        return (ActivityMainBinding) ViewDataBinding.bind(null, view, R.layout.activity_main);
    }
}
