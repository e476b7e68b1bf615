/*
 * Abstract data binding that holds the messages switch, the toolbar and a settable view model. It
 * passes 1 to ViewDataBinding as the count of observed local fields, which the concrete binding
 * fills with one StateFlow.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.MessagesNotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class MessagesSettingsBinding extends ViewDataBinding {
    public MessagesNotificationsViewModel viewModel;
    public final SwitchMaterial messagesSwitch;
    public final MaterialToolbar toolbar;

    public MessagesSettingsBinding(View view, SwitchMaterial messagesSwitch, MaterialToolbar toolbar) {
        super(null, view, 1);
        this.messagesSwitch = messagesSwitch;
        this.toolbar = toolbar;
    }
}
