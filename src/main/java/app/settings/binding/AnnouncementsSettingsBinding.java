/*
 * Abstract data binding that holds the announcements switch, the toolbar and a settable view
 * model. The constructor passes 1 to ViewDataBinding as the number of observed local fields, which
 * the concrete binding uses for its single StateFlow.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class AnnouncementsSettingsBinding extends ViewDataBinding {
    public AnnouncementsNotificationsViewModel viewModel;
    public final SwitchMaterial announcementsSwitch;
    public final MaterialToolbar toolbar;

    public AnnouncementsSettingsBinding(View view, SwitchMaterial announcementsSwitch, MaterialToolbar toolbar) {
        super(null, view, 1);
        this.announcementsSwitch = announcementsSwitch;
        this.toolbar = toolbar;
    }
}
