package app.resources;

import com.obtero.gogallery.R;

public final class ResourceIds {
    public static final int[] LINEAR_PROGRESS_INDICATOR = R.styleable.LinearProgressIndicator;
}
