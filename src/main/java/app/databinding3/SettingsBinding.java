/*
 * Base binding for a settings screen with two cards, each holding a list, plus a switch, a toolbar
 * and three texts. It declares no variables and observes no fields, and the subclass only locates
 * the views. The constructor takes both cards before both lists, so its argument order does not
 * follow the field order.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBinding extends ViewDataBinding {
    public static final int defaultId;
    public final CardView leftCard;
    public final RecyclerView leftList;
    public final SwitchMaterial switchView;
    public final TextView footerText;
    public final MaterialToolbar toolbar;
    public final CardView rightCard;
    public final RecyclerView rightList;
    public final TextView summaryText;
    public final TextView titleText;

    static {
        defaultId = 0;
    }

    public SettingsBinding(View view, CardView leftCard, CardView rightCard, RecyclerView leftList, RecyclerView rightList, SwitchMaterial switchView, MaterialToolbar toolbar, TextView titleText, TextView summaryText, TextView footerText) {
        // No binding component and zero observed local fields, so no view here updates from data.
        super(null, view, 0);
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.leftList = leftList;
        this.rightList = rightList;
        this.switchView = switchView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.footerText = footerText;
    }
}
