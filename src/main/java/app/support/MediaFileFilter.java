/*
 * Accepts a directory entry only if it is an existing regular file whose name ends, in any letter
 * case, with one of the listed image or video extensions.
 */
package app.support;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class MediaFileFilter implements FilenameFilter {

	public final Pattern pattern = Pattern.compile("\\.(jpg|png|gif|jpe|jpeg|bmp|webp|mp4|mkv|webm|avi)$", Pattern.CASE_INSENSITIVE);

	@Override
	public boolean accept(File dir, String filename) {
		return new File(dir, filename).isFile() && pattern.matcher(filename).find();
	}
}
