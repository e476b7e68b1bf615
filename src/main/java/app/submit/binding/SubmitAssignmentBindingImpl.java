/*
 * Binds one attachment row: executeBindings shows the attachment's file name and icon, and a click
 * posts the row's position to the view model. setVariable and setPosition each OR one bit into
 * dirtyFlags (1 for viewModel, 2 for position, 4 for attachment) and request a rebind, while bit 8
 * means a full rebind from the constructor or invalidateAll. executeBindings takes the flags and
 * resets them to zero under the lock, then updates views outside it, so changes made in the
 * meantime set fresh bits for the next pass.
 */
package app.submit.binding;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachment.model.AttachmentUI;

import app.ui.listeners.ClickDispatcher;

import bindings.ImageBindingAdapters;

import callback.ClickHandler;

import com.branelor.submit.assignment.R;
import com.branelor.submit.assignment.SubmitAssignmentViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SubmitAssignmentBindingImpl extends SubmitAssignmentBinding implements ClickHandler {
    /**
     * Only the action button needs an ID entry; slots 0 to 2 (root, icon and name) are found by
     * their binding tags.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ClickDispatcher clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.action_button, 3);
    }

    public SubmitAssignmentBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewsWithIds));
    }

    private SubmitAssignmentBindingImpl(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.attachmentIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.attachmentName.setTag(null);
        setRootTag(view);
        // Made once, constructed with this binding as the ClickHandler, and attached to the row
        // root.
        this.clickListener = new ClickDispatcher(1, 17, this);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Position and view model are read when the click happens, so a row rebound to a new
        // position reports the new one without reinstalling the listener; a null position is
        // posted unchanged.
        Integer clickedPosition = this.position;
        SubmitAssignmentViewModel submitAssignmentViewModel = this.viewModel;
        if (submitAssignmentViewModel != null) {
            // postValue may be called from any thread. Observers receive the value on the main
            // thread, and when several posts happen quickly only the latest is delivered.
            submitAssignmentViewModel.attachmentClickPosition.postValue(clickedPosition);
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String fileName;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AttachmentUI attachmentUI = this.attachment;
        // 12 covers bits 4 and 8, so the name is read only when the attachment changed or a full
        // rebind is due; a null attachment yields a null name.
        if ((dirty & 12) == 0 || attachmentUI == null) {
            fileName = null;
        } else {
            fileName = attachmentUI.getFileName();
        }
        // Example: setVariable(attachment) leaves dirty at 4, and 4 & 12 is 4, so the icon and
        // text update. setPosition alone leaves 2, and 2 & 12 is 0, so no view changes.
        if ((dirty & 12) != 0) {
            // setContentDescription exists only from API level 4, hence the guard.
            if (getBuildSdkInt() >= 4) {
                this.attachmentIcon.setContentDescription(fileName);
                this.attachmentName.setContentDescription(fileName);
            }
            ImageBindingAdapters.setAttachmentIcon(this.attachmentIcon, attachmentUI);
            TextViewBindingAdapter.setText(this.attachmentName, fileName);
        }
        // Flag 8 is set once in the constructor, so the listener is attached on the first bind.
        if ((dirty & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only observable slot 0 is handled. fieldId 0 means every property changed, and it marks
        // bit 1.
        if (localFieldId != 0) {
            return false;
        }
        SubmitAssignmentViewModel submitAssignmentViewModel = (SubmitAssignmentViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setPosition(Integer num) {
        // Sets bit 2, which executeBindings never tests, because the click handler reads position
        // at tap time.
        this.position = num;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies observers of the position property, then asks for a rebind.
        notifyPropertyChanged(BR.position);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routed through setPosition so that the property-change notice is also sent.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        if (BR.attachment == variableId) {
            this.attachment = (AttachmentUI) variable;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            requestRebind();
            return true;
        }
        // Sets only bit 1, which drives no bound view; the base class's setViewModel requests a
        // full rebind instead.
        if (BR.viewModel == variableId) {
            this.viewModel = (SubmitAssignmentViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
