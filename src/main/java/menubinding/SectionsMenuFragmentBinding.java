/*
 * Wraps the media menu's views, taken from an 18-slot mapped array, and holds one variable,
 * viewModel. setViewModel stores the model, sets bit 0x1, notifies BR.viewModel listeners and
 * requests a rebind. setVariable routes BR.viewModel to it. executeBindings reads no variable and
 * only clears the flags, so the views never receive values from this binding. Example:
 * construction leaves the flags at 0x2, setViewModel makes them 0x3, and the next pass sets them
 * to 0.
 */
package menubinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.BR;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Media menu: the school header, the organizations switch and list, the sections list and the section buttons. Dirty bits: 0x1 viewModel, 0x2 initial pass; the views get no bound values.
 */
public final class SectionsMenuFragmentBinding extends ViewDataBinding {
    /**
     * Starts with every bit set, so the binding counts as pending until a pass runs.
     */
    public long dirtyFlags = -1L;
    public final TextView tvToolbarTitle;
    public final TextView tvSchoolName;
    public final ConstraintLayout clSelectClassWrapper;
    public final TextView tvMediaMenuMenuTitle;
    public final MaterialButton mbFenraNexItem;
    public final MaterialButton mbOrganizationMenuItem;
    public final View vDivider;
    public final TextView tvMyOrganizationsTitle;
    public final SwitchMaterial showOrganizationsSwitch;
    public final TextView tvAllOrganizations;
    public final RecyclerView rvMediaMenuOrganizationSelector;
    /** The schools panel's list, as the side menu names it. */
    public final RecyclerView rvOrganizationMenuItem;
    public final LinearLayout llUnsubscribeOrganizations;
    public final View vDivider2;
    public final MaterialButton btnSeeMoreEvents;
    public final MaterialButton btnSeeMoreMedia;
    public final MaterialButton btnSeeMoreNews;
    public final RecyclerView rvSections;
    /**
     * Only stored; no pass reads it, so setting it changes no view.
     */
    public ViewModel viewModel;

    public SectionsMenuFragmentBinding(final View view) {
        // 18 slots; the fields read slots 1 to 17.
        this(view, mapBindings(null, view, 18, null, null));
    }

    private SectionsMenuFragmentBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.tvToolbarTitle = (TextView) bindings[1];
        this.tvSchoolName = (TextView) bindings[2];
        this.clSelectClassWrapper = (ConstraintLayout) bindings[3];
        this.tvMediaMenuMenuTitle = (TextView) bindings[4];
        this.mbFenraNexItem = (MaterialButton) bindings[5];
        this.mbOrganizationMenuItem = (MaterialButton) bindings[6];
        this.vDivider = (View) bindings[7];
        this.tvMyOrganizationsTitle = (TextView) bindings[8];
        this.showOrganizationsSwitch = (SwitchMaterial) bindings[9];
        this.tvAllOrganizations = (TextView) bindings[10];
        this.rvMediaMenuOrganizationSelector = (RecyclerView) bindings[11];
        this.rvOrganizationMenuItem = this.rvMediaMenuOrganizationSelector;
        this.llUnsubscribeOrganizations = (LinearLayout) bindings[12];
        this.vDivider2 = (View) bindings[13];
        this.btnSeeMoreEvents = (MaterialButton) bindings[14];
        this.btnSeeMoreMedia = (MaterialButton) bindings[15];
        this.btnSeeMoreNews = (MaterialButton) bindings[16];
        this.rvSections = (RecyclerView) bindings[17];
        // Clears the tags that mapping read, so that only the root keeps the binding's tag after
        // setRootTag.
        for (final Object child : bindings) {
            if (child instanceof View) {
                ((View) child).setTag(null);
            }
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // No expressions to evaluate, so a pass only marks everything clean.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the value rather than adding the bit, so it also drops a pending 0x1:
            // setViewModel then invalidateAll leaves only 0x2.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public final void setViewModel(final ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Adds the viewModel bit to any bits already pending.
            this.dirtyFlags |= 0x1L;
        }
        // Listeners on BR.viewModel hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.viewModel == variableId) {
            // A value that isn't a ViewModel fails the cast with ClassCastException.
            setViewModel((ViewModel) variable);
        } else {
            // Any other id is refused with false, and nothing is stored.
            return false;
        }
        return true;
    }
}
