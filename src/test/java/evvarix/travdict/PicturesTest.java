/*
 * Robolectric tests of a site's pictures: adding them from the camera or the gallery, the
 * thumbnail grid in each site row, and the preview screen that steps through pictures, deletes
 * them, edits their descriptions and sets one as its trip's background. Before each test, one trip
 * with one site, id 102, is saved, and its sites screen is reached the way a user would reach it,
 * by tapping the trip on the main screen. Tests save picture rows with savePic, act through clicks
 * and activity results fed in by Robolectric's shadows, and check both the views and the rows read
 * back with SQL. glideModel reads by reflection the source Glide was asked to load, and
 * awaitPicture polls until a drawable has been decoded.
 */
package evvarix.travdict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import evvarix.travdict.activity.ImagePreviewActivity;
import evvarix.travdict.activity.MainActivity;
import evvarix.travdict.activity.SiteActivity;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.utils.FileUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PicturesTest extends AppTestBase {

    /**
     * Filled again by openSitesOfTrip for every test; JUnit builds a new instance for each test
     * method, so no screen carries over from one test to the next.
     */
    TravBean trip;
    MainActivity main;
    SiteActivity sites;
    ListView siteList;

    @Before
    public void openSitesOfTrip() {
        trip = saveTrav("川西", "");
        // Id 102 is the site_id the camera test expects on the new pic row.
        saveSite(trip, 102, "康定", "康定市", 101.9, 30.0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView trips = main.findViewById(R.id.lt_view);
        // Row 0 is the only saved trip, and tapping it leads to the SiteActivity taken on the next
        // line.
        trips.performItemClick(row(trips, 0), 0, 0);
        sites = startNext(main, SiteActivity.class);
        siteList = sites.findViewById(R.id.lv_sites);
    }

    /** What Glide was asked to load into an image view. */
    static Object glideModel(ImageView view) throws ReflectiveOperationException {
        // The view's tag holds Glide's request, and its private field model is the source passed
        // to load. getDeclaredField looks only at the request's own class, so a request class that
        // inherits the field, or a view with no tag, makes this throw.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    static Uri fileUri(String name) {
        // The name is appended with no separator; this works because getImagePath ends with one,
        // as photoFromTheCameraJoinsTheSiteGrid checks.
        return Uri.fromFile(new File(FileUtils.getImagePath() + name));
    }

    ImagePreviewActivity openPreview(int position) {
        GridView grid = row(siteList, 0).findViewById(R.id.gv_picnames);
        // The adapter builds the cell with no view to reuse, so the position need not be on
        // screen.
        click(grid.getAdapter().getView(position, null, grid).findViewById(R.id.img_name));
        return startNext(sites, ImagePreviewActivity.class);
    }

    @Test
    public void photoFromTheCameraJoinsTheSiteGrid() throws IOException, ReflectiveOperationException {
        installMediaScanner();
        // One picture exists before the shot, so the grid goes from 1 to 2, and the query below
        // can leave this row out by its id 1.
        savePic(1, "a.jpg", null);
        View row = row(siteList, 0);
        GridView grid = row.findViewById(R.id.gv_picnames);
        assertEquals(1, grid.getAdapter().getCount());
        click(row.findViewById(R.id.iv_camera));
        ShadowActivity.IntentForResult capture = shadowOf(sites).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        // The camera must be told to write straight into the picture folder; the separator is
        // appended because getImagePath ends with one.
        assertEquals(FileUtils.getImagePath(), photo.getParent() + File.separator);

        // The camera would write this file; the test writes three bytes so that the file exists
        // when the result comes back.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Android ended the app's process while the camera ran
        dropDaoCaches();
        // The null data names no file, so the site and the file name can come only from what the
        // screen kept before launching the camera, and they must survive the dropped caches.
        shadowOf(sites).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(2, grid.getAdapter().getCount());
        // id<>1 leaves out the earlier a.jpg row; the cast returns site_id as the integer 102.
        assertEquals(Collections.singletonList(Arrays.asList(photo.getName(), "102")),
                query("select filename, cast(site_id as integer) from pic where id<>1"));
    }

    @Test
    public void pictureFromTheGalleryIsCopiedIntoThePicturesFolder() throws IOException {
        // The grid is taken before the pick, so the later count shows this same grid updating in
        // place.
        GridView grid = row(siteList, 0).findViewById(R.id.gv_picnames);
        // Tapping the site row opens the dialog whose bt_bd button starts the gallery pick.
        siteList.performItemClick(row(siteList, 0), 0, 0);
        click(dialogButton(R.id.bt_bd));
        ShadowActivity.IntentForResult pick = shadowOf(sites).getNextStartedActivityForResult();

        // A cancelled pick must add no pic row.
        shadowOf(sites).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(query("select id from pic").isEmpty());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {7, 8, 9};
        // Robolectric's content resolver serves these three bytes for the picked URI, so the copy
        // below has known content.
        shadowOf(sites.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        shadowOf(sites).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, grid.getAdapter().getCount());
        String name = query("select filename from pic").get(0).get(0);
        // The saved name points to a file in the picture folder that holds the same bytes, so the
        // picture was copied there rather than kept as the content URI.
        assertArrayEquals(bytes, Files.readAllBytes(new File(FileUtils.getImagePath() + name).toPath()));
    }

    @Test
    public void previewStepsThroughTheSitePicturesAndWraps() throws ReflectiveOperationException {
        savePic(1, "a.jpg", null);
        savePic(2, "b.jpg", null);
        savePic(3, "c.jpg", null);
        // Pictures are a, b and c in that order; position 1 opens b.
        ImagePreviewActivity preview = openPreview(1);
        ImageView image = preview.findViewById(R.id.prew_img);
        assertEquals(fileUri("b.jpg"), glideModel(image));
        // From b, next gives c. Next again wraps from the last picture to a, and prev from the
        // first wraps back to c.
        click(preview.findViewById(R.id.bt_next));
        assertEquals(fileUri("c.jpg"), glideModel(image));
        click(preview.findViewById(R.id.bt_next));
        assertEquals(fileUri("a.jpg"), glideModel(image));
        click(preview.findViewById(R.id.bt_prev));
        assertEquals(fileUri("c.jpg"), glideModel(image));

        // Only site 102 exists, so id 999 gives a preview with no pictures.
        Intent intent = new Intent(sites, ImagePreviewActivity.class).putExtra("param_site_bean_id", 999L);
        ImagePreviewActivity empty = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ImageView placeholder = empty.findViewById(R.id.prew_img);
        // With nothing to show, the image view holds the camera drawable.
        assertEquals(R.drawable.camera, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteShowsTheNextPictureAndStopsAtTheLast() throws ReflectiveOperationException {
        savePic(1, "a.jpg", null);
        savePic(2, "b.jpg", "雪山");
        savePic(3, "c.jpg", null);
        GridView grid = row(siteList, 0).findViewById(R.id.gv_picnames);
        ImagePreviewActivity preview = openPreview(0);
        ImageView image = preview.findViewById(R.id.prew_img);
        // The preview opened on a, the first of three. Deleting a removes its row and moves on to
        // b, the picture after it, and the site row's grid shrinks with it.
        click(preview.findViewById(R.id.bt_del));
        assertEquals(fileUri("b.jpg"), glideModel(image));
        assertEquals(Arrays.asList(Collections.singletonList("b.jpg"), Collections.singletonList("c.jpg")),
                query("select filename from pic order by id"));
        assertEquals(2, grid.getAdapter().getCount());

        click(preview.findViewById(R.id.bt_next));
        // The pictures are now b and c, and c is shown; deleting the last picture falls back to b
        // before it, since nothing follows.
        click(preview.findViewById(R.id.bt_del));
        assertEquals(fileUri("b.jpg"), glideModel(image));
        click(preview.findViewById(R.id.bt_del));
        assertTrue(query("select id from pic").isEmpty());
        assertEquals(0, grid.getAdapter().getCount());
        // An empty preview shows the camera placeholder, disables delete and hides the description
        // and its background.
        assertEquals(R.drawable.camera, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertFalse(preview.findViewById(R.id.bt_del).isEnabled());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_pic_desc).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_txt_bg).getVisibility());

        // with no picture left, delete and background change nothing
        click(preview.findViewById(R.id.bt_del));
        click(preview.findViewById(R.id.bt_setback));
        // The trip's backpic keeps the value saveTrav gave it.
        assertEquals("", query("select backpic from trav").get(0).get(0));
    }

    @Test
    public void descriptionIsEditedSavedAndShown() {
        savePic(1, "a.jpg", "");
        savePic(2, "b.jpg", "雪山");
        ImagePreviewActivity preview = openPreview(0);
        TextView desc = preview.findViewById(R.id.tv_pic_desc);
        // a's description is empty, which hides both the text and the view behind it; b's 雪山 shows
        // after next.
        assertEquals(View.GONE, desc.getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_txt_bg).getVisibility());
        click(preview.findViewById(R.id.bt_next));
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertEquals("雪山", desc.getText().toString());

        click(preview.findViewById(R.id.bt_modi));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the EditText, filled with the current description.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("雪山", input.getText().toString());
        input.setText("贡嘎雪山");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("贡嘎雪山", desc.getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_txt_bg).getVisibility());
        // Only b's row changes.
        assertEquals(Arrays.asList(Collections.singletonList(""), Collections.singletonList("贡嘎雪山")),
                query("select pic_desc from pic order by id"));
    }

    /** Waits for Glide, which decodes off the main thread, to set a picture into the view. */
    static void awaitPicture(ImageView view) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before assertNotNull fails the test.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            // Glide hands its result back on the main thread, so the main looper has to run before
            // the drawable can be set.
            idle();
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void picturesAreShownAndTheShownOneBecomesItsTripBackground()
            throws ReflectiveOperationException, IOException, InterruptedException {
        savePic(1, "a.jpg", null);
        savePic(2, "b.jpg", null);
        // Writes a real 8x8 PNG as b.jpg so Glide can decode it; a.jpg is never written as a file.
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getImagePath() + "b.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = row(siteList, 0).findViewById(R.id.gv_picnames);
        awaitPicture((ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_name));
        ImagePreviewActivity preview = openPreview(1);
        awaitPicture((ImageView) preview.findViewById(R.id.prew_img));
        // Sets b, the picture shown, as the background of the trip 川西.
        click(preview.findViewById(R.id.bt_setback));
        assertEquals("b.jpg", query("select backpic from trav where trav_name='川西'").get(0).get(0));
        // The main screen built in setup is still alive, and its trip row must now load b.jpg and
        // end with a decoded drawable.
        ListView trips = main.findViewById(R.id.lt_view);
        ImageView background = trips.getChildAt(0).findViewById(R.id.iv_line_list_bg);
        assertEquals(fileUri("b.jpg"), glideModel(background));
        awaitPicture(background);
    }
}
