/*
 * Holds the form details screen's views, from the app bar down to the list and progress animation,
 * along with the view model they show. Every view arrives through the constructor and is final;
 * only viewModel can change afterwards.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.media.sytalix.details.FormV2DetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FormDetailsBindingBase extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final AppCompatImageButton buttonBack;
    public final LinearLayout buttonContainer;
    public final ConstraintLayout constraintLayout;
    public final CollapsingToolbarLayout ctl;
    public final ImageView formIcon;
    public final TextView formDescription;
    public final View formDivider;
    public final TextView formTitle;
    public final WaitProgress lottieAnimation;
    public final RecyclerView recyclerView;
    public final ExpandableTextView txtSchoolName;
    public final TextView txtStatus;
    public final TextView txtStatusToolbar;
    /**
     * A direct write here sets no dirty bit; setVariable is what marks the binding for a rebind.
     */
    public FormV2DetailsViewModel viewModel;

    /**
     * Parameters are positional and their order differs from the field order, so the subclass must
     * pass views in exactly this sequence. Swapping two arguments of the same type, such as two
     * TextViews, would compile but bind the wrong views.
     */
    public FormDetailsBindingBase(View pRoot, AppBarLayout appBarLayout, AppCompatImageButton buttonBack, ImageView formIcon, TextView formDescription, CollapsingToolbarLayout ctl, ConstraintLayout constraintLayout, LinearLayout buttonContainer, TextView txtStatus, View formDivider, TextView formTitle, WaitProgress lottieAnimation, RecyclerView recyclerView, ExpandableTextView txtSchoolName, TextView txtStatusToolbar) {
        // The 0 tells the base class there are no observable fields to track.
        super(null, pRoot, 0);

        this.appBarLayout = appBarLayout;
        this.buttonBack = buttonBack;
        this.formIcon = formIcon;
        this.formDescription = formDescription;
        this.ctl = ctl;
        this.constraintLayout = constraintLayout;
        this.buttonContainer = buttonContainer;
        this.txtStatus = txtStatus;
        this.formDivider = formDivider;
        this.formTitle = formTitle;
        this.lottieAnimation = lottieAnimation;
        this.recyclerView = recyclerView;
        this.txtSchoolName = txtSchoolName;
        this.txtStatusToolbar = txtStatusToolbar;
    }
}
