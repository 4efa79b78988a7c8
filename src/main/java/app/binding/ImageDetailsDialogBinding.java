/*
 * Inflates the image details dialog and binds text fields for name, path, modification time,
 * resolution, size and type, plus a preview image and the resolution row. inflate checks fourteen
 * views by ID in a fixed order and throws on the first absent one, naming it; the binding is built
 * only after all checks pass, so its fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtero.gogallery.R;

import androidx.annotation.NonNull;

/**
 * Each field points into the single view tree made by inflate, or into whatever views the caller
 * passed to the constructor.
 */
public final class ImageDetailsDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView imageModified;

  @NonNull
  public final TextView imagePath;

  @NonNull
  public final TextView imageResolution;

  @NonNull
  public final TextView imageSize;

  @NonNull
  public final TextView imageType;

  @NonNull
  public final ImageView propertyImage;

  @NonNull
  public final LinearLayout resolution;

  public ImageDetailsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fileName, @NonNull TextView imageModified, @NonNull TextView imagePath,
      @NonNull TextView imageResolution, @NonNull TextView imageSize, @NonNull TextView imageType,
      @NonNull ImageView propertyImage, @NonNull LinearLayout resolution) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.imageModified = imageModified;
    this.imagePath = imagePath;
    this.imageResolution = imageResolution;
    this.imageSize = imageSize;
    this.imageType = imageType;
    this.propertyImage = propertyImage;
    this.resolution = resolution;
  }

  /**
   * Inflates with no parent and no attachment; the caller is responsible for placing rootView in a
   * dialog.
   */
  @NonNull
  public static ImageDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_image_details, null, false);
    // Reassigned before every lookup, so it names the view whose check failed when control leaves
    // the block early.
    int id;
    missingId: {
      id = R.id.file_name;
      TextView fileName = (TextView)
          root.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      // The five icon views, checked in order from here, are required; a missing icon aborts
      // inflation like a missing text field.
      id = R.id.icon_modified;
      ImageView iconModified = (ImageView) root.findViewById(id);
      if (iconModified == null) {
        break missingId;
      }

      id = R.id.icon_path;
      ImageView iconPath = (ImageView) root.findViewById(id);
      if (iconPath == null) {
        break missingId;
      }

      id = R.id.icon_resolution;
      ImageView iconResolution = (ImageView) root.findViewById(id);
      if (iconResolution == null) {
        break missingId;
      }

      id = R.id.icon_size;
      ImageView iconSize = (ImageView) root.findViewById(id);
      if (iconSize == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = (ImageView) root.findViewById(id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.image_modified;
      TextView imageModified = (TextView)
          root.findViewById(id);
      if (imageModified == null) {
        break missingId;
      }

      id = R.id.image_path;
      TextView imagePath = (TextView)
          root.findViewById(id);
      if (imagePath == null) {
        break missingId;
      }

      id = R.id.image_resolution;
      TextView imageResolution = (TextView)
          root.findViewById(id);
      if (imageResolution == null) {
        break missingId;
      }

      id = R.id.image_size;
      TextView imageSize = (TextView)
          root.findViewById(id);
      if (imageSize == null) {
        break missingId;
      }

      id = R.id.image_type;
      TextView imageType = (TextView)
          root.findViewById(id);
      if (imageType == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type throws ClassCastException before
      // the remaining views are checked.
      RelativeLayout rootView = (RelativeLayout) root;

      id = R.id.property_image;
      ImageView propertyImage = (ImageView)
          root.findViewById(id);
      if (propertyImage == null) {
        break missingId;
      }

      id = R.id.resolution;
      LinearLayout resolution = (LinearLayout)
          root.findViewById(id);
      if (resolution == null) {
        break missingId;
      }

      // The top view is also required, so a layout without it fails even when every exposed view
      // was found.
      id = R.id.top;
      LinearLayout top = (LinearLayout)
          root.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new ImageDetailsDialogBinding(rootView, fileName, imageModified,
          imagePath, imageResolution, imageSize, imageType, propertyImage, resolution);
    }
    // If, say, image_size is missing, the break leaves id equal to R.id.image_size, so the message
    // ends with that view's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
