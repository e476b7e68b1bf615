package app.models.sections;

import java.util.TimeZone;

/**
 * A question answered by a date, a time or both, as its type asks ("date", "time", any other value
 * both), picked in dialogs. date (yyyy-MM-dd) and time are the picked values that are sent;
 * inputText and inputText2 the fields' texts as shown, bottomText the line under the field, and
 * errorText the error it shows while errorActive is set.
 */
public final class DateTimeQuestion extends FormQuestion {
    public String inputText;
    public String inputText2;
    public String bottomText;
    public String errorText;
    public boolean errorActive;
    /** "date", "time", or any other value for a date and a time. */
    public String type = "";
    public String date = "";
    public String time = "";

    public DateTimeQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    /** The picked time (the answer of a time question). */
    public String getAnswer() {
        return time;
    }

    public void setAnswer(String answer) {
        time = answer;
    }

    /** The picked date. */
    public String getFormInputDate() {
        return date;
    }

    public void setFormInputDate(String date) {
        this.date = date;
    }

    /** The device's time zone, sent after a time. */
    public static String timeZone() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public final boolean hasAnswer() {
        boolean hasDate = this.date != null && !this.date.isEmpty();
        boolean hasTime = this.time != null && !this.time.isEmpty();
        switch (this.type) {
            case "date":
                return hasDate;
            case "time":
                return hasTime;
            default:
                return hasDate && hasTime;
        }
    }

    @Override
    public final boolean isMissingAnswer() {
        return this.required && !hasAnswer();
    }
}
