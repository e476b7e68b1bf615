/*
 * An abstract data-binding class for the fragment_class_info layout. The concrete binding passes
 * the looked-up views into the constructor and implements setViewModel. The static inflate and
 * bind helpers all use that one layout id. Callers inflate or bind first and then set the view
 * model; until then getViewModel returns null.
 */
package app.classinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.branelor.rooms.classinfo.R;
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the class info screen: the class description page, the teachers header and list,
 * and the progress shown while loading; viewModel is its variable.
 */
public abstract class ClassInfoBinding extends ViewDataBinding {
    public final AppCompatImageView roomInfoImage;
    public final RecyclerView RoomInfoTeacherList;
    public final MaterialTextView RoomInfoTabLayout;
    public final WaitListProgress errorView;
    public final WebView titleWebView;
    /**
     * Read by getViewModel and is null until it is set; the only write path is the abstract
     * setViewModel.
     */
    protected ClassInfoViewModel mViewModel;

    protected ClassInfoBinding(View view, AppCompatImageView roomInfoImage, RecyclerView roomInfoTeacherList, MaterialTextView roomInfoTabLayout, WaitListProgress errorView, WebView titleWebView) {
        // Four observed fields: error, loading, teachers and title of the view model.
        super(null, view, 4);
        this.roomInfoImage = roomInfoImage;
        this.RoomInfoTeacherList = roomInfoTeacherList;
        this.RoomInfoTabLayout = roomInfoTabLayout;
        this.errorView = errorView;
        this.titleWebView = titleWebView;
    }

    /**
     * The concrete binding supplies this. getViewModel only reads mViewModel, so it sees whatever
     * that implementation stores.
     */
    public abstract void setViewModel(ClassInfoViewModel viewModel);

    public ClassInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is false, root only supplies layout params and the inflated view is not
     * added to it.
     */
    public static ClassInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_class_info, root, attachToRoot);
    }

    /**
     * There is no parent, so the root view's layout params are not resolved against one.
     */
    public static ClassInfoBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_class_info, null, false);
    }

    /**
     * ViewDataBinding.bind returns the general binding type, so the result is cast to this class
     * for the layout's fields.
     */
    public static ClassInfoBinding bind(View view) {
        return (ClassInfoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_class_info);
    }
}
