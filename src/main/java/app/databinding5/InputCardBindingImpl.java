/*
 * Binding for the input card that recomputes the button's enabled state from the text length,
 * errorLength and maxLength, and shows the button and input layout according to hasError. Setters
 * and setVariable store a value, set its dirty bit and request a pass. executeBindings() takes and
 * clears the bits, then updates only the outputs those bits feed. The initial pass attaches
 * textWatcher, which writes user edits back into text and marks it dirty, closing the two-way
 * loop.
 */
package app.databinding5;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.BR;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;

/**
 * Dirty bits: 0x1 maxLength, 0x2 hasError, 0x4 errorLength, 0x8 text, 0x10 initial pass. 0x20 and
 * 0x40 are set only inside executeBindings().
 */
public final class InputCardBindingImpl extends InputCardBinding {
    /**
     * Bits are read and cleared together under the instance lock, so a change that arrives
     * mid-pass sets a bit for the next pass instead of being lost.
     */
    public long dirtyFlags = -1L;
    /** Writes the edit text's text back into {@code text} (two-way binding). */
    public final InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Setting bit 0x8 makes the next pass redo the counter, the length checks and the
            // enabled state from the new text.
            text = TextViewBindingAdapter.getTextString(editText);
            synchronized (InputCardBindingImpl.this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.text);
            requestRebind();
        }
    };
    public static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363209, 5);
        sViewsWithIds.put(2131362460, 6);
    }

    public InputCardBindingImpl(final View view) {
        this(view, mapBindings(null, view, 7, null, InputCardBindingImpl.sViewsWithIds));
    }

    private InputCardBindingImpl(final View view, final Object[] bindings) {
        super(view, (MaterialButton)bindings[4], (TextInputEditText)bindings[3], (ImageView)bindings[6], (TextInputLayout)bindings[2], (MaterialTextView)bindings[1], (MaterialTextView)bindings[5]);
        this.button.setTag((Object)null);
        this.editText.setTag((Object)null);
        ((MaterialCardView)bindings[0]).setTag((Object)null);
        this.inputLayout.setTag((Object)null);
        this.counterView.setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings(), so the first pass updates
            // all views and installs the watcher.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        boolean enabled = false;
        boolean withinMaxLength = true;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int maxLength = this.maxLength;
        final Boolean hasError = this.hasError;
        final int errorLength = this.errorLength;
        final String text = this.text;
        // 0x1D covers maxLength, errorLength, text and the initial bit; a change to hasError alone
        // (0x2) skips all length work.
        final long lengthFlags = dirtyFlags & 0x1DL;
        String string = null;
        int length;
        boolean longEnough;
        if (lengthFlags != 0x0L) {
            if ((dirtyFlags & 0x18L) != 0x0L) {
                final int counterLength = text != null ? text.length() : 0;
                // The counter string is formatted from a string resource with the current length
                // and 500. Null text counts as 0, giving the arguments 0 and 500.
                string = this.counterView.getResources().getString(2132017271, Integer.valueOf(counterLength), Integer.valueOf(500));
            }
            if (text != null) {
                length = text.length();
            }
            else {
                length = 0;
            }
            // Strictly greater: with errorLength 3, a three-character text is not long enough and
            // a four-character one is.
            if (length > errorLength) {
                longEnough = true;
            }
            else {
                longEnough = false;
            }
            if (lengthFlags != 0x0L) {
                if (longEnough) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            length = 0;
            longEnough = false;
        }
        // withinMaxLength stays true only if 0x40 was set in this pass and the length is at most
        // maxLength; 600 characters against a maxLength of 500 make it false.
        if ((dirtyFlags & 0x40L) == 0x0L || length > maxLength) {
            withinMaxLength = false;
        }
        final long enabledFlags = 0x1DL & dirtyFlags;
        // Worked case: errorLength 3, maxLength 500 and text "hello" give length 5, so longEnough
        // is true, 0x40 is set and 5 is within 500, and the button is enabled. An empty text
        // leaves it disabled.
        if (enabledFlags != 0x0L && longEnough) {
            enabled = withinMaxLength;
        }
        if (enabledFlags != 0x0L) {
            this.button.setEnabled(enabled);
        }
        // Runs when hasError or the initial bit is dirty, and both views receive the same Boolean,
        // null included.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            BindingAdapters.setVisible(this.button, hasError);
            BindingAdapters.setVisible(this.inputLayout, hasError);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            // The adapter skips the write when the view's content already matches, so text that
            // came from the watcher is not written back into the field.
            TextViewBindingAdapter.setText(this.editText, text);
            TextViewBindingAdapter.setText(this.counterView, string);
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            // The watcher is attached only on passes that carry 0x10, so passes caused by typing
            // do not register it again.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.textWatcher);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    /**
     * Sets only 0x2, so the next pass changes visibility and nothing else.
     */
    @Override
    public final void setHasError(final Boolean hasError) {
        this.hasError = hasError;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasError);
        requestRebind();
    }

    @Override
    public final void applyMaxLength() {
        // The limit is fixed at 500, the same number the counter shows as its maximum, and bit 0x1
        // makes the next pass recompute the enabled state.
        this.maxLength = 500;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.maxLength);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // safeUnbox turns a null Integer into 0, and a value of the wrong type throws
        // ClassCastException. These three ids invalidate everything, hasError uses its narrower
        // setter, and unknown ids return false.
        if (BR.maxLength == variableId) {
            this.maxLength = safeUnbox((Integer) variable);
            invalidateAll();
            return true;
        }
        if (BR.errorLength == variableId) {
            this.errorLength = safeUnbox((Integer) variable);
            invalidateAll();
            return true;
        }
        if (BR.text == variableId) {
            this.text = (String) variable;
            invalidateAll();
            return true;
        }
        if (BR.hasError == variableId) {
            setHasError((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
