package app.support;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

public final class ExifUtils {

    private ExifUtils() {
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that shows the image upright; 0 when
     * the file has no EXIF orientation or can't be read.
     */
    public static int readOrientation(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }
}
