/*
 * Passes the selection from a confirmed Material date picker, unchanged, to a Kotlin callback, and
 * discards the callback's result.
 */
package app.forms.details;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

public final class DatePickerListener implements MaterialPickerOnPositiveButtonClickListener<Object> {
    public final int optionId;
    public final Function1 callback;

    public DatePickerListener(int optionId, Function1 callback) {
        this.optionId = optionId;
        this.callback = callback;
    }

    /** Hands the picked selection to the callback. */
    @Override
    public void onPositiveButtonClick(Object selection) {
        callback.invoke(selection);
    }

}
