/*
 * The table is built once at class load: CHAT gives 1, CLASSWORK 2, STREAM 3, and any other
 * ordinal stays 0.
 */
package app.main.state;

// Maps RoomPageType ordinals to switch case indexes.
public abstract class RoomPageTypeMapping {
    public static final int[] SWITCH_MAPPING;

    static {
        int[] mapping = new int[RoomPageType.values().length];
        try {
            mapping[RoomPageType.CHAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RoomPageType.CLASSWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RoomPageType.STREAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAPPING = mapping;
    }
}
