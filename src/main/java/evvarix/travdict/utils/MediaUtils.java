/*
 * Launches the camera so it writes into a new media file whose Uri is kept in a static field, and
 * previews an image file in an ImageView.
 */
package evvarix.travdict.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import evvarix.travdict.core.Const;

public class MediaUtils {

    /**
     * Overwritten by each captureImage call; with EXTRA_OUTPUT the camera writes the photo to this
     * Uri, so it is kept here to find the file once the result arrives.
     */
    public static Uri lastCaptureFile;

    public static void captureImage(Context mContext, int requestCode, String camera) {
        // create Intent to take a picture and return control to the calling
        // application
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        lastCaptureFile = FileUtils.getOutputMediaFileUri(Const.MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, lastCaptureFile); // set the
        // image file
        // name

        if (camera.equalsIgnoreCase("Front")) {
            // camera-facing extra is not honored by every device
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        } else if (camera.equalsIgnoreCase("Back")) {
            // Facing is matched case-insensitively: Front sends 1, Back sends 0, and any other
            // value adds no facing extra.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        }

        // start the image capture Intent
        ((Activity) mContext).startActivityForResult(intent, requestCode);

    }

    public static void previewImageFromFile(ImageView ivImagePreview, String absolutefilePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeFile returns null for a file it cannot decode, which leaves the view cleared.
            final Bitmap bitmap = BitmapFactory.decodeFile(absolutefilePath, options);

            ivImagePreview.setImageBitmap(bitmap);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // retry with a downsampled image
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves both width and height, so the retry needs about a quarter of
            // the memory.
            options.inSampleSize = 2;
            final Bitmap bitmap = BitmapFactory.decodeFile(absolutefilePath, options);
            ivImagePreview.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
