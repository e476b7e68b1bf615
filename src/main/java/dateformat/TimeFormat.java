/*
 * DateFormats variant that also records whether times should use a 24-hour clock; equality and
 * hashing depend only on that flag.
 */
package dateformat;

public final class TimeFormat extends DateFormats {
    public final boolean isTime24hours;

    public TimeFormat(boolean isTime24hours) {
        super();
        this.isTime24hours = isTime24hours;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeFormat)) {
            return false;
        }
        boolean z = this.isTime24hours;
        if (z != ((TimeFormat) obj).isTime24hours) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps
        // hashing consistent with equals.
        return this.isTime24hours ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return new StringBuilder("TimeFormat(isTime24hours=").append(this.isTime24hours).append(")").toString();
    }
}
