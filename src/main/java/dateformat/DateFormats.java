/*
 * Holds fixed date and time pattern strings as instance constants, with getters for most of them.
 * The iso patterns have no getter and are read through their public fields.
 */
package dateformat;

public abstract class DateFormats {
    public final String sunday = "sun";
    /**
     * In the usual pattern syntax, quoted text such as 'at' is copied literally, hh gives a
     * 12-hour clock, and a gives the AM/PM marker.
     */
    public final String fullDateTimeAt = "MMMM dd, yyyy 'at' hh:mm a";
    public final String isoDate = "yyyy-MM-dd";
    /**
     * HH is the 24-hour hour field, unlike the hh used by the 12-hour patterns; the quoted T is
     * literal.
     */
    public final String isoDateTime = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * SSS adds milliseconds, and Z adds a numeric zone offset.
     */
    public final String isoDateTimeZone = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public final String monthDay = "MMM dd";
    public final String monthDayShort = "MMM d";
    public final String monthDayTime = "MMM dd | hh:mm aa";
    public final String monthDayYear = "MMM d, yyyy";
    public final String monthDayYearTimeZone = "MMM dd, yyyy 'at' hh:mm aa (z)";
    /**
     * The 12-hour pattern is inherited by every subclass, whatever clock setting the subclass
     * records.
     */
    public final String timeFormat12 = "hh:mm aa";
    public final String weekdayFormat = "EEEE MMM d yyyy";

    public String getFullDateTimeAt() {
        return this.fullDateTimeAt;
    }

    public String getMonthDay() {
        return this.monthDay;
    }

    public String getMonthDayShort() {
        return this.monthDayShort;
    }

    public String getMonthDayTime() {
        return this.monthDayTime;
    }

    public String getMonthDayYear() {
        return this.monthDayYear;
    }

    public String getTimeFormat12() {
        return this.timeFormat12;
    }

    public String getWeekdayFormat() {
        return this.weekdayFormat;
    }

    public String getSunday() {
        return this.sunday;
    }
}
