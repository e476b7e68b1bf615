/*
 * Implements the attachments dialog binding by observing the view model's StateFlow and four
 * LiveData values and turning them into button visibility and title text. Each observable has a
 * local field id (0 to 4) and a dirty bit (1, 2, 4, 8 or 16); onFieldChange sets the bit.
 * executeBindings then reads and clears dirtyFlags under the lock, re-registers the observables
 * whose masks match, and pushes only the affected values to views. invalidateAll and setVariable
 * set bit 64.
 */
package attachments.ui;

import kotlinx.coroutines.flow.StateFlow;

import app.attachments.AttachmentsState;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.branelor.attachments.BR;
import com.google.android.material.button.MaterialButton;

public final class AttachmentsDialogBindingImpl extends AttachmentsDialogBinding {
    /**
     * The constructor replaces the -1 initializer with 64, and hasPendingBindings returns true
     * while any bit is set.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdIndex;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        // The one view found by id lands at index 8 and is read as headerText; indices 0 to 7 come
        // from binding tags, which the constructor then clears.
        sparseIntArray.put(2131363335, 8);
    }

    public AttachmentsDialogBindingImpl(View view) {
        this(view, mapBindings(null, view, 9, null, viewIdIndex));
    }

    private AttachmentsDialogBindingImpl(View view, Object[] bindings) {
        // Index order differs from parameter order: indices 4 to 7 become the first four buttons,
        // 2 and 3 the fifth and sixth, and 1 the title.
        super(view, (MaterialButton) bindings[4], (MaterialButton) bindings[5], (MaterialButton) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (TextView) bindings[1]);
        // This view has no field; it is only checked for its type.
        TextView headerText = (TextView) bindings[8];
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.quaternaryButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 64 is the full-rebind bit. Every mask in executeBindings() includes it, so the first pass sets all
            // views.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        String progress;
        Boolean isVisible;
        Boolean isUploading;
        boolean notLoading = false;
        boolean canAddDocs = false;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentsDialogViewModel attachmentsDialogViewModel = this.viewModel;
        Boolean isLoading = null;
        // 127 covers every bit from 1 to 64, so this block runs whenever anything is dirty. Every
        // later mask is a subset of 127, so when flags is 0 no view is touched.
        if ((flags & 127) != 0) {
            if ((flags & 97) != 0) {
                StateFlow stateFlow = attachmentsDialogViewModel != null ? attachmentsDialogViewModel.getStateFlow() : null;
                // Id 0 here must match the localFieldId that onFieldChange() routes to onChangeZero, which
                // sets bit 1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
                AttachmentsState attachmentsState = stateFlow != null ? (AttachmentsState) stateFlow.getValue() : null;
                // A null view model, flow or state counts as the limit not being reached, so
                // canAddDocs becomes true. For example, flags 1 with docsLimitReached true leaves
                // it false and hides nothing else.
                if (!(attachmentsState != null ? attachmentsState.docsLimitReached : false)) {
                    canAddDocs = true;
                }
            }
            if ((flags & 98) != 0) {
                LiveData uploadingData = attachmentsDialogViewModel != null ? attachmentsDialogViewModel.isUploading() : null;
                // Ids 1 to 4 must match the localFieldId branches in onFieldChange() and their bits 2, 4, 8
                // and 16.
                updateLiveDataRegistration(1, uploadingData);
                // A missing LiveData or value leaves isUploading null, and that null is passed on
                // to setVisible as is.
                isUploading = uploadingData != null ? (Boolean) uploadingData.getValue() : null;
            } else {
                isUploading = null;
            }
            if ((flags & 100) != 0) {
                LiveData progressData = attachmentsDialogViewModel != null ? attachmentsDialogViewModel.getProgressLiveData() : null;
                updateLiveDataRegistration(2, progressData);
                progress = progressData != null ? (String) progressData.getValue() : null;
            } else {
                progress = null;
            }
            if ((flags & 104) != 0) {
                LiveData visibleData = attachmentsDialogViewModel != null ? attachmentsDialogViewModel.isVisible() : null;
                updateLiveDataRegistration(3, visibleData);
                isVisible = visibleData != null ? (Boolean) visibleData.getValue() : null;
            } else {
                isVisible = null;
            }
            if ((flags & 112) != 0) {
                LiveData loadingData = attachmentsDialogViewModel != null ? attachmentsDialogViewModel.isLoading() : null;
                updateLiveDataRegistration(4, loadingData);
                if (loadingData != null) {
                    isLoading = (Boolean) loadingData.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing LiveData or value gives
                // notLoading true. A loading value of true gives false, which is then applied to
                // the primary and fifth buttons.
                notLoading = !safeUnbox(isLoading);
            }
        } else {
            // This branch is reached only when no bit in 127 is set, and none of the view updates
            // below runs on this path.
            progress = null;
            isUploading = null;
            isVisible = null;
            canAddDocs = false;
        }
        // Each view update is guarded by the same mask that loaded its value above, so only
        // freshly read values reach the views.
        if ((flags & 112) != 0) {
            adapters.BindingAdapters.setVisible(this.primaryButton, notLoading);
            adapters.BindingAdapters.setVisible(this.fifthButton, notLoading);
        }
        if ((flags & 97) != 0) {
            adapters.BindingAdapters.setVisible(this.secondaryButton, canAddDocs);
        }
        if ((flags & 104) != 0) {
            adapters.BindingAdapters.setVisible(this.tertiaryButton, isVisible);
            adapters.BindingAdapters.setVisible(this.quaternaryButton, isVisible);
        }
        if ((flags & 98) != 0) {
            adapters.BindingAdapters.setVisible(this.sixthButton, isUploading);
        }
        if ((flags & 100) != 0) {
            // The content description is set only when getBuildSdkInt() is at least 4; the text is set
            // regardless.
            if (getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(progress);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, progress);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each branch accepts only fieldId 0, which data binding uses for a whole-value change;
        // any other fieldId returns false without marking anything dirty.
        if (localFieldId == 0) {
            StateFlow stateFlow = (StateFlow) object;
            return onChangeZero(fieldId);
        }
        if (localFieldId == 1) {
            LiveData uploadingData = (LiveData) object;
            return onChangeFirst(fieldId);
        }
        if (localFieldId == 2) {
            LiveData progressData = (LiveData) object;
            return onChangeSecondary(fieldId);
        }
        if (localFieldId == 3) {
            LiveData visibleData = (LiveData) object;
            return onChangeTertiary(fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        LiveData loadingData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        // Local field 4 (loading) is handled inline: bit 16, tested by mask 112, makes the next
        // pass refresh the primary and fifth buttons.
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        // Returning true makes the base class schedule a rebind; false leaves the binding as it
        // was.
        return true;
    }

    /**
     * Bit 4 marks progress dirty; executeBindings() tests it with mask 100.
     */
    public final boolean onChangeSecondary(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 marks visibility dirty; executeBindings() tests it with mask 104.
     */
    public final boolean onChangeTertiary(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 1 marks the state flow dirty; executeBindings() tests it with mask 97.
     */
    public final boolean onChangeZero(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 marks uploading dirty; executeBindings() tests it with mask 98.
     */
    public final boolean onChangeFirst(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 64 instead of OR-ing it in loses no pending work, because 64 alone matches
            // every mask in executeBindings.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // A new view model goes through invalidateAll, so the next pass re-registers all five
        // observables against it and drops the registrations for the previous model.
        if (BR.viewModel == variableId) {
            this.viewModel = (AttachmentsDialogViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
