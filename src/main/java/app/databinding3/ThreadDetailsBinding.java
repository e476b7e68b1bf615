package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.r_2;

import com.google.android.material.textview.MaterialTextView;

public abstract class ThreadDetailsBinding extends r_2
{
    public ThreadDetailsBinding(View _root, TextView date, TextView subject, TextView threadTypeText, MaterialTextView titleText, MaterialTextView userNameText, TextView userTypeText) {
        // Zero observed fields; all six views are fixed at construction.
        super(0, _root, null);
        this.date = date;
        this.subject = subject;
        this.threadTypeText = threadTypeText;
        this.titleText = titleText;
        this.userNameText = userNameText;
        this.userTypeText = userTypeText;
    }

    /**
     * Fields are filled from the parameters in declared order; changing that order also requires
     * changing the casts in the implementation.
     */
    public final TextView date;

    public final TextView subject;

    public final TextView threadTypeText;

    public final MaterialTextView titleText;

    public final MaterialTextView userNameText;

    public final TextView userTypeText;
}
