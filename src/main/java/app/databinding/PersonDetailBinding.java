/*
 * Abstract binding for the layout passed to inflate, holding a checked text view, a linear layout,
 * a recycler view and six text views as final fields. A subclass supplies the mapped views in
 * constructor order, and inflate delegates to the library's inflateInternal with no binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PersonDetailBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AppCompatCheckedTextView selectionCheck;

  public final LinearLayout layout;

  public final RecyclerView recycler;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView phoneText;

  public final AppCompatTextView emailText;

  public final AppCompatTextView addressText;

  public final AppCompatTextView statusText;

  public PersonDetailBinding(View _root,
      AppCompatCheckedTextView selectionCheck, LinearLayout layout, RecyclerView recycler,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView phoneText,
      AppCompatTextView emailText, AppCompatTextView addressText, AppCompatTextView statusText) {
    // Zero local fields means no observable object is tracked for this binding.
    super(null, _root, 0);
    this.selectionCheck = selectionCheck;
    this.layout = layout;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.statusText = statusText;
  }

  /**
   * When attachToRoot is true, the inflated views are added to root, following LayoutInflater
   * rules.
   */
  public static PersonDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PersonDetailBinding>inflateInternal(inflater, R.layout.rooms_form_multiple_choice_question, root, attachToRoot, null);
  }
}
