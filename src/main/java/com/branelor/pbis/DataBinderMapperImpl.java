package com.branelor.pbis;

import app.layout.ActivityLayouts;

import app.ui.binding.TimeAgoCardBindingImpl;
import app.ui.binding.WaitListBindingImpl;
import app.ui.binding.TabPagerBindingImpl;
import app.ui.binding.IconTextBindingImpl;
import app.ui.binding.FormBindingImpl;
import app.ui.binding.StudentNotesFragmentBinding;
import app.ui.binding.StudentOverviewFragmentBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.O_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.WaitListProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the module's data binding layouts to their binding classes; other modules' layouts are
 * delegated to the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(7);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_log_list_item, 1);
        sparseIntArray.put(R.layout.behavior_activity_log_fragment, 2);
        sparseIntArray.put(R.layout.behavior_fragment, 3);
        sparseIntArray.put(R.layout.redeemable_reward_list_item, 4);
        sparseIntArray.put(R.layout.student_note_list_item, 5);
        sparseIntArray.put(R.layout.student_notes_fragment, 6);
        sparseIntArray.put(R.layout.student_overview_fragment, 7);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The order of these mappers must not change; the data binding runtime searches them as
        // dependencies.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.chat.ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int i) {
        int layoutIndex = layoutIds.get(i);
        // Zero means the layout is not one of this module's seven, so null is returned for another
        // mapper to try.
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // Generated layouts always carry a tag such as "layout/behavior_fragment_0"; a
                // missing tag means the view was not inflated from a data binding layout.
                throw new RuntimeException("view must have a tag");
            } else if (layoutIndex == 1) {
                if ("layout/activity_log_list_item_0".equals(tag)) {
                    return new TimeAgoCardBindingImpl(view);
                }
                throw new IllegalArgumentException(O_2.m("The tag for activity_log_list_item is invalid. Received: ", tag));
            } else if (layoutIndex == 2) {
                if ("layout/behavior_activity_log_fragment_0".equals(tag)) {
                    return new WaitListBindingImpl(view);
                }
                throw new IllegalArgumentException(O_2.m("The tag for behavior_activity_log_fragment is invalid. Received: ", tag));
            } else if (layoutIndex == 3) {
                if ("layout/behavior_fragment_0".equals(tag)) {
                    return new TabPagerBindingImpl(view);
                }
                throw new IllegalArgumentException(O_2.m("The tag for behavior_fragment is invalid. Received: ", tag));
            } else if (layoutIndex == 4) {
                if ("layout/redeemable_reward_list_item_0".equals(tag)) {
                    return new IconTextBindingImpl(view);
                }
                throw new IllegalArgumentException(O_2.m("The tag for redeemable_reward_list_item is invalid. Received: ", tag));
            } else if (layoutIndex == 5) {
                if ("layout/student_note_list_item_0".equals(tag)) {
                    return new FormBindingImpl(view);
                }
                throw new IllegalArgumentException(O_2.m("The tag for student_note_list_item is invalid. Received: ", tag));
            } else if (layoutIndex == 6) {
                if ("layout/student_notes_fragment_0".equals(tag)) {
                    return new StudentNotesFragmentBinding(view);
                }
                throw new IllegalArgumentException(O_2.m("The tag for student_notes_fragment is invalid. Received: ", tag));
            } else if (layoutIndex != 7) {
                return null;
            } else {
                if ("layout/student_overview_fragment_0".equals(tag)) {
                    // Collect the 15 views of the layout, then build and bind the overview binding
                    Object[] views = ViewDataBinding.k(view, 15, StudentOverviewFragmentBinding.viewsWithIds);
                    ConstraintLayout firstLayout = (ConstraintLayout) views[1];
                    ConstraintLayout secondLayout = (ConstraintLayout) views[11];
                    CardView secondCard = (CardView) views[8];
                    View divider = (View) views[5];
                    ImageView imageView = (ImageView) views[3];
                    AppCompatTextView text9 = (AppCompatTextView) views[9];
                    RecyclerView recyclerView = (RecyclerView) views[10];
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) views[0];
                    AppCompatTextView text4 = (AppCompatTextView) views[4];
                    CardView firstCard = (CardView) views[2];
                    AppCompatTextView text7 = (AppCompatTextView) views[7];
                    AppCompatTextView text6 = (AppCompatTextView) views[6];
                    AppCompatTextView text13 = (AppCompatTextView) views[13];
                    AppCompatTextView text12 = (AppCompatTextView) views[12];
                    WaitListProgress progress = (WaitListProgress) views[14];
                    StudentOverviewFragmentBinding binding = new StudentOverviewFragmentBinding(view, firstLayout, secondLayout, secondCard, imageView, recyclerView, swipeRefreshLayout, text4, text7, progress);
                    // -1 marks every bit dirty while the fields are wired; it is reset to the
                    // single initial bit before the first bind.
                    binding.dirtyFlags = -1L;
                    // Clears the layout tag from the root so it is not mistaken for an unbound
                    // layout later.
                    binding.swipeRefreshLayout.setTag(null);
                    view.setTag(2131362247, binding);
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    // Requests the first bind pass so the view shows its initial state.
                    binding.o();
                    return binding;
                }
                throw new IllegalArgumentException(O_2.m("The tag for student_overview_fragment is invalid. Received: ", tag));
            }
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding c(View[] views, int i) {
        // Empty input yields null.
        if (views.length == 0) {
            return null;
        }
        int layoutIndex = layoutIds.get(i);
        // Multi-root layouts are not produced by this module, so a tagged view still returns null
        // here.
        if (layoutIndex <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // A null or unknown tag gives 0, meaning no layout.
        if (tag == null || (num = (Integer) ActivityLayouts.layoutIds.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
