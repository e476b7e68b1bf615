/*
 * Holds nine views of a screen layout as final public fields, typed as their concrete widgets so
 * callers need no casts. The constructor copies each argument once; the super call passes a null
 * binding component and zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class ScreenBindingBase extends ViewDataBinding {
  public final MaterialButton button;

  public final CardView card;

  public final ExpandableTextView description;

  /**
   * Typed as plain TextView, while titleText is an AppCompatTextView.
   */
  public final TextView footerText;

  public final NestedScrollView scrollView;

  public final WaitProgress progress;

  public final RecyclerView list;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView titleText;

  /**
   * The nine view parameters after root must keep the order in which ScreenBinding's constructor
   * passes them, because each is matched by position.
   */
  public ScreenBindingBase(View root, MaterialButton button, CardView card,
      NestedScrollView scrollView, WaitProgress progress,
      RecyclerView list, MaterialToolbar toolbar,
      ExpandableTextView description, AppCompatTextView titleText,
      TextView footerText) {
    super(null, root, 0);
    this.button = button;
    this.card = card;
    this.scrollView = scrollView;
    this.progress = progress;
    this.list = list;
    this.toolbar = toolbar;
    this.description = description;
    this.titleText = titleText;
    this.footerText = footerText;
  }
}
