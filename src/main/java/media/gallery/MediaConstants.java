/*
 * Holds a default id, and loading the class requests the external files content URI.
 */
package media.gallery;

import android.provider.MediaStore;

public final class MediaConstants {

	public static final int DEFAULT_ID = 0;

	static {
		MediaStore.Files.getContentUri("external");
	}
}
