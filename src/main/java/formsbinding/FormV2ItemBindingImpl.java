/*
 * Binds one row of the Forms V2 list, showing a form's name and close date. Each setter records
 * which variable changed as a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock, and rewrites the two texts only when the form bit or
 * the initial-bind bit is set. The view model variable is stored but no view reads it.
 */
package formsbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.BR;
import com.branelor.media.sytalix.details.models.FormV2UI;
import com.branelor.media.sytalix.ui.FormsV2ListViewModel;

import databinding.FormV2ItemBinding;

/**
 * Binding of forms_v2_list_item: the root and the two texts are tagged slots 0 to 2.
 */
public final class FormV2ItemBindingImpl extends FormV2ItemBinding {
  public long mDirtyFlags = -1L;

  public FormV2ItemBindingImpl(View root) {
    // mapBindings finds the three tagged views (the root, the name text and the close date text)
    // and returns them in slot order for the private constructor.
    this(root, mapBindings(null, root, 3, null, null));
  }

  private FormV2ItemBindingImpl(View root, Object[] bindings) {
    super(root, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
    this.container.setTag(null);
    this.nameText.setTag(null);
    this.closeDateText.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Bit 0x4 is the initial-bind bit; 0x1 is formV2 and 0x2 is viewModel.
      mDirtyFlags = 0x4L;
    }
    // Schedules the first pass, so the texts are written even if no form is ever set; with a null
    // form both are set to null.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the same lock the setters use. A setter that runs
    // during this pass sets its bit again and requests another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FormV2UI form = mFormV2;
    String formName = null;
    String formCloseDate = null;
    // Mask 0x5 is formV2 (0x1) plus the initial bind (0x4). A call that only sets the view model
    // (0x2) leaves the texts as they are, and a null form clears both texts.
    if ((dirtyFlags & 0x5L) != 0) {
      if (form != null) {
        formName = form.getName();
        formCloseDate = form.getCloseDate();
      }
      TextViewBindingAdapter.setText(this.nameText, formName);
      TextViewBindingAdapter.setText(this.closeDateText, formCloseDate);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.formV2 == variableId) {
      setFormV2((FormV2UI) variable);
      return true;
    }
    if (BR.viewModel == variableId) {
      setViewModel((FormsV2ListViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFormV2(FormV2UI formV2) {
    mFormV2 = formV2;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.formV2);
    requestRebind();
  }

  @Override
  public void setViewModel(FormsV2ListViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }
}
