package enums;

import model.MediaType;

public final class EnumValues {
    /** The media types, as many as the count asks. */
    public static MediaType[] values(int count) {
        return java.util.Arrays.copyOf(MediaType.values(), count);
    }
}
