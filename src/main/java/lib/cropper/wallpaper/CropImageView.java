/*
 * Subclass that only forwards the two standard view constructors, so layouts can inflate it and
 * code can build it directly. All cropping comes from the parent view.
 */
package lib.cropper.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The crop view of the set-as-wallpaper screen: the cropper library's view, which already has the
 * members the screen uses (setImageBitmap, getCroppedImage).
 */
public class CropImageView extends com.edmodo.cropper.CropImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
