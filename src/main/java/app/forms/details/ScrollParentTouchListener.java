/*
 * Kinds 0 and 1 search inside the touched view for a TextInputEditText by id and act on that
 * field's parent. Kinds 2 to 4 act on the parent of the touched view itself. Every branch except
 * the default returns false, so the touched view still handles the event in its usual way.
 */
package app.forms.details;

import app.forms.details2.TextAnswerViewHolder;
import app.forms.details2.TextQuestionViewHolder;
import app.forms.details2.TextAnswerHolder;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.branelor.forms.ui.details.RoomsFormsDetailsFragment;
import com.branelor.media.sytalix.details.FormV2DetailsFragment;
import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.TextInputEditText;

// Touch handling for form fields: kinds 0 and 1 let the parent of the nested text input intercept touches
// again, kinds 2 to 4 keep the parent from intercepting, and any other kind consumes the touch.
public final class ScrollParentTouchListener implements View.OnTouchListener {
    public final int kind;

    public ScrollParentTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                int noId = RoomsFormsDetailsFragment.NO_ID;
                View editText = (TextInputEditText) view.findViewById(2131362331);
                // If no such field is found, or it has no parent, touch handling is left as it is.
                if (editText != null) {
                    ViewParent parent = editText.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
            case 1: {
                int noId = FormV2DetailsFragment.NO_ID;
                View editText = (TextInputEditText) view.findViewById(2131362331);
                if (editText != null) {
                    ViewParent parent = editText.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
            case 2: {
                int noId = TextAnswerViewHolder.NO_ID;
                ViewParent pViewParent = view.getParent();
                // There is no null check here, unlike kinds 0 and 1, so the touched view must have
                // a parent. The disallow request lasts only for the current gesture, so it is made
                // again on each touch event.
                pViewParent.requestDisallowInterceptTouchEvent(true);
                return false;
            }
            case 3: {
                int noId = TextQuestionViewHolder.NO_ID;
                ViewParent pViewParent2 = view.getParent();
                pViewParent2.requestDisallowInterceptTouchEvent(true);
                return false;
            }
            case 4: {
                int noId = TextAnswerHolder.NO_ID;
                ViewParent pViewParent3 = view.getParent();
                pViewParent3.requestDisallowInterceptTouchEvent(true);
                return false;
            }
            default: {
                int searchFlag = SearchView.NO_ID;
                // Returning true consumes every touch, so the view's own touch and click handling
                // never runs.
                return true;
            }
        }
    }

}
