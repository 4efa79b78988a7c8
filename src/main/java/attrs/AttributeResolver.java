package attrs;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute lookups (Material's MaterialAttributes). */
public final class AttributeResolver {
    /** The attribute's value in the context's theme, or null when the theme lacks it. */
    public static TypedValue resolve(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /** The attribute's data; throws naming component when the theme lacks it. */
    public static int resolveOrThrow(Context context, int attr, String component) {
        return MaterialAttributes.resolveOrThrow(context, attr, component);
    }
}
