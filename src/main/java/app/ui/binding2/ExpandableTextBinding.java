/*
 * Binds a section row to an OptionalField. setVariable marks bit 0x1, and the constructor and
 * invalidateAll set bit 0x2. executeBindings runs its work when either bit is set: it shows the
 * field's hint in titleTxt, and its label in descriptionTxt as both expandable text and content
 * description.
 */
package app.ui.binding2;

import com.branelor.app.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.ExpandableTextView;

import app.models.sections.OptionalField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ExpandableTextBinding extends ExpandableTextBindingBase {

    /**
     * Maps view ids to array slots; the highest slot is 5, hence the 6 slots asked of mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362892, 3);
        sViewsWithIds.put(2131362186, 4);
        sViewsWithIds.put(2131362770, 5);
    }

    // dirty flag
    public long mDirtyFlags = -1;

    public ExpandableTextBinding(View pRoot) {
        this(pRoot, mapBindings(null, pRoot, 6, null, sViewsWithIds));
    }

    private ExpandableTextBinding(View pRoot, Object[] pBindings) {
        // Slot 2 becomes descriptionTxt and slot 1 becomes titleTxt; slots 3 to 5 are located but
        // not kept as fields.
        super(pRoot, (ExpandableTextView) pBindings[2], (TextView) pBindings[1]);

        ((ConstraintLayout) pBindings[0]).setTag(null);

        this.descriptionTxt.setTag(null);
        this.titleTxt.setTag(null);

        setRootTag(pRoot);
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _incomingObject, int fieldId) {
        return false;
    }

    public final void executeBindings() {
        long pDirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a setVariable arriving during the pass stays
            // pending.
            pDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionalField pViewModelData = this.viewModel;
        java.lang.String pViewModelDataLabel = null;
        java.lang.String pViewModelDataHint = null;

        if (((pDirtyFlags & 0x3L) != 0L)) {
            // The locals are named the reverse of their contents: pViewModelDataLabel takes hint
            // and pViewModelDataHint takes label. A null field leaves both null, which clears the
            // texts.
            if ((pViewModelData != null)) {
                pViewModelDataLabel = pViewModelData.hint;
                pViewModelDataHint = pViewModelData.label;
            }
        }
        if (((pDirtyFlags & 0x3L) != 0L)) {
            // setContentDescription runs only on SDK level 4 or above, while the expandable text
            // is set on every level.
            if ((ViewDataBinding.getBuildSdkInt() >= 4)) {
                this.descriptionTxt.setContentDescription(pViewModelDataHint);
            }
            this.descriptionTxt.setExpandableText(pViewModelDataHint);
            TextViewBindingAdapter.setText(this.titleTxt, pViewModelDataLabel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null object that is not an OptionalField throws ClassCastException; other ids
            // return false.
            this.viewModel = (OptionalField) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    /** The forms V2 list's section row. */
    public static ExpandableTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ExpandableTextBinding>inflateInternal(inflater, R.layout.form_section_element_item, root, attachToRoot, null);
    }
}
