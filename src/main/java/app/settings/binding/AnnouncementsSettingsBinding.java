package app.settings.binding;

import android.view.View;

import androidx.databinding.r_2;

import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class AnnouncementsSettingsBinding extends r_2 {
    /**
     * Set after construction; while null, the switch binds as unchecked.
     */
    public AnnouncementsNotificationsViewModel viewModel;
    public final SwitchMaterial announcementsSwitch;
    public final MaterialToolbar toolbar;

    public AnnouncementsSettingsBinding(View view, SwitchMaterial announcementsSwitch, MaterialToolbar toolbar) {
        // Observes one local field, the view model's announcements flag.
        super(1, view, null);
        this.announcementsSwitch = announcementsSwitch;
        this.toolbar = toolbar;
    }
}
