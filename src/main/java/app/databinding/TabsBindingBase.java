/*
 * Holds two container layouts, a tab strip, a title text and a view pager as final fields, set
 * once by the constructor, which passes a null binding component and zero observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class TabsBindingBase extends ViewDataBinding {
  public final ConstraintLayout firstContainer;

  public final ConstraintLayout secondContainer;

  public final TabLayout tabLayout;

  public final MaterialTextView titleText;

  public final ViewPager2 pager;

  /**
   * Both containers are ConstraintLayout, so swapped arguments still compile; TabsBinding passes
   * slot 6 first and slot 3 second.
   */
  public TabsBindingBase(View root, ConstraintLayout firstContainer,
      ConstraintLayout secondContainer, TabLayout tabLayout,
      MaterialTextView titleText, ViewPager2 pager) {
    super(null, root, 0);
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
  }
}
