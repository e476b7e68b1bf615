/*
 * Holds six text views of a thread details layout: date, subject, thread type, title, user name
 * and user type. It has no variables or observables (zero local fields), and
 * ThreadDetailsBindingImpl finds the views and passes them in.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ThreadDetailsBinding extends ViewDataBinding
{
    public ThreadDetailsBinding(View _root, TextView date, TextView subject, TextView threadTypeText, MaterialTextView titleText, MaterialTextView userNameText, TextView userTypeText) {
        super(null, _root, 0);
        this.date = date;
        this.subject = subject;
        this.threadTypeText = threadTypeText;
        this.titleText = titleText;
        this.userNameText = userNameText;
        this.userTypeText = userTypeText;
    }

    public final TextView date;

    public final TextView subject;

    public final TextView threadTypeText;

    /**
     * Typed as MaterialTextView rather than TextView, so callers get that subclass without a cast.
     */
    public final MaterialTextView titleText;

    public final MaterialTextView userNameText;

    public final TextView userTypeText;
}
