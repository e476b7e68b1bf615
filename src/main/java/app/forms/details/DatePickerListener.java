package app.forms.details;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the option id and callback for a Material date picker.
 */
public final class DatePickerListener implements com.google.android.material.datepicker.q_2 {
    public final int optionId;
    public final Function1 callback;

    public DatePickerListener(int optionId, Function1 callback) {
        this.optionId = optionId;
        this.callback = callback;
    }

}
