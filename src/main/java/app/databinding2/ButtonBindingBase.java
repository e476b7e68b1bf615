/*
 * Declares the button view and the textResId variable that ButtonBinding fills, and inflates the
 * staff_detail_button layout through the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.staff.ui.R;
import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final MaterialButton button;
    public int textResId;

    public ButtonBindingBase(View root, MaterialButton button) {
        // Zero local-field slots: no observable value is registered with this binding.
        super(null, root, 0);
        this.button = button;
    }

    public static ButtonBindingBase inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.staff_detail_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
