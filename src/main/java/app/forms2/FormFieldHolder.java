/*
 * Groups a form field binding, its FormBuilder listener, a label TextView and a list of items in
 * final fields set once by the constructor.
 */
package app.forms2;

import android.widget.TextView;

import app.forms.FormField;

import java.util.ArrayList;

public final class FormFieldHolder {
    public final FormField binding;
    public final FormBuilder listener;
    public final TextView label;
    public final ArrayList items;

    public FormFieldHolder(ArrayList items, FormBuilder listener, TextView label, FormField binding) {
        this.items = items;
        this.listener = listener;
        this.label = label;
        this.binding = binding;
    }
}
