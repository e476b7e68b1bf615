package com.branelor.imageeditor;

import app.imageedit.ImageEditorLayouts;

import app.imageeditor.binding.ImageEditorBindingImpl;
import app.imageeditor.binding.ImageEditorItemBindingImpl;
import app.imageeditor.binding.CardPairBindingImpl;
import app.imageeditor.binding.ImageEditorIconBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.O_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's four layout ids to their bindings and delegates unknown layouts to the listed
 * mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        // Local ids 1 to 4 select the switch case; 0 from get means not registered here.
        SparseIntArray lookup = new SparseIntArray(4);
        layoutIds = lookup;
        lookup.put(2131558428, 1);
        DataBinderMapperImpl.layoutIds.put(2131558491, 2);
        DataBinderMapperImpl.layoutIds.put(2131558527, 3);
        DataBinderMapperImpl.layoutIds.put(2131558543, 4);
    }

    @Override  // androidx.databinding.DataBinderMapper
    public final List a() {
        ArrayList mappers = new ArrayList(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return mappers;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public final ViewDataBinding b(View view, int layoutId) {
        // Unknown layout ids give 0 and fall through to return null.
        int localId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if(localId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localId) {
                case 1: {
                    if(!"layout/activity_image_editor_0".equals(tag)) {
                        throw new IllegalArgumentException(O_2.m("The tag for activity_image_editor is invalid. Received: ", tag));
                    }
                    // Eleven views are collected; the array indices below are fixed by this
                    // layout, so each cast must match the view at that slot.
                    Object[] boundViews = ViewDataBinding.k(view, 11, ImageEditorBindingImpl.sIncludes);
                    // The app bar is only type-checked; the binding does not keep it
                    AppBarLayout appBarLayout = (AppBarLayout)boundViews[6];
                    // Argument order must follow the constructor; for example slot 5 is the left
                    // button and slot 4 the right.
                    ImageEditorBindingImpl binding = new ImageEditorBindingImpl(view, ((MaterialButton)boundViews[5]), ((MaterialButton)boundViews[4]), ((MaterialButton)boundViews[3]), ((CoordinatorLayout)boundViews[0]), ((CropImageView)boundViews[9]), ((RecyclerView)boundViews[8]), ((TextInputEditText)boundViews[10]), ((TextInputLayout)boundViews[2]), ((MaterialToolbar)boundViews[7]), ((TextView)boundViews[1]));
                    // All bits are set while the views are wired so nothing rebinds partway
                    // through.
                    binding.dirtyFlags = -1L;
                    // The temporary layout tags are cleared so these views are not treated as
                    // binding roots again.
                    binding.leftButton.setTag(null);
                    binding.rightButton.setTag(null);
                    binding.confirmButton.setTag(null);
                    binding.rootLayout.setTag(null);
                    binding.nameLayout.setTag(null);
                    binding.titleView.setTag(null);
                    // Stores the binding on the root so it is reused for later lookups.
                    view.setTag(0x7F0A01C7, binding);
                    synchronized(binding) {
                        // The remaining dirty bit makes the first execution bind everything once.
                        binding.dirtyFlags = 4L;
                    }
                    binding.o();
                    return binding;
                }
                case 2: {
                    if(!"layout/empty_position_item_0".equals(tag)) {
                        throw new IllegalArgumentException(O_2.m("The tag for empty_position_item is invalid. Received: ", tag));
                    }
                    return new ImageEditorItemBindingImpl(view);
                }
                case 3: {
                    if(!"layout/fragment_choose_input_photo_0".equals(tag)) {
                        throw new IllegalArgumentException(O_2.m("The tag for fragment_choose_input_photo is invalid. Received: ", tag));
                    }
                    return new CardPairBindingImpl(view);
                }
                case 4: {
                    if(!"layout/image_item_0".equals(tag)) {
                        throw new IllegalArgumentException(O_2.m("The tag for image_item is invalid. Received: ", tag));
                    }
                    return new ImageEditorIconBindingImpl(view);
                }
            }
        }
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public final ViewDataBinding c(View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        // A registered layout with an untagged first root fails here; otherwise the result is
        // null.
        if(DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public final int d(String s) {
        Integer value;
        // Null and unknown names both give 0.
        if(s == null) {
            return 0;
        }
        value = (Integer)ImageEditorLayouts.layoutKeys.get(s);
        return value == null ? 0 : ((int)value);
    }
}
