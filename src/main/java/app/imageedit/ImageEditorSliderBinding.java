package app.imageedit;

import forms.FormV2DetailsBinding;

import android.view.View;

import app.imageeditor.binding.ImageEditorItemBinding;
import app.imageeditor.binding.ImageEditorItemBindingImpl;

public final class ImageEditorSliderBinding extends FormV2DetailsBinding {
    public ImageEditorItemBinding viewModel;

    /**
     * Stores the progress as the item's position, marks it dirty, and asks both the item and this
     * binding to refresh.
     */
    public final void setProgress(int i) {
        ImageEditorItemBinding fragmentSiteContactDetailsBinding = this.viewModel;
        Integer valueOf = Integer.valueOf(i);
        ImageEditorItemBindingImpl fragmentSiteContactDetailsBindingImpl = (ImageEditorItemBindingImpl) fragmentSiteContactDetailsBinding;
        fragmentSiteContactDetailsBindingImpl.position = valueOf;
        // Dirty flags are also read under this lock, so the write must hold it too.
        synchronized (fragmentSiteContactDetailsBindingImpl) {
            fragmentSiteContactDetailsBindingImpl.dirtyFlags |= 1;
        }
        // 23 is passed unchanged to the item binding's d method.
        fragmentSiteContactDetailsBindingImpl.d(23);
        fragmentSiteContactDetailsBindingImpl.o();
        this.viewModel.f();
    }

    public ImageEditorSliderBinding(View view) {
        super(view);
    }
}
