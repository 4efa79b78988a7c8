package common;

import java.util.Comparator;

import app.model.MediaItem;

public final class Defaults {
    /** Orders media by file name. */
    public static final Comparator defaultComparator = (a, b) -> ((MediaItem) a).getName().compareTo(((MediaItem) b).getName());
}
