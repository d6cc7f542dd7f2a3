/*
 * Shows one trip's sites in a list, where a tap opens the add-image dialog and a long press opens
 * the site options dialog, both through AlertUtils. Pictures come back through onActivityResult. A
 * camera result uses the Uri that MediaUtils stored before the capture, and a gallery result is
 * first copied by copyToPictures into a new file in the pictures folder. Either is saved by PicDao
 * for the site that AppApplication holds as the add-image site, and a PicBeanEvent is then posted
 * on the default EventBus. The list's adapter is unregistered from that bus in onDestroyView.
 */
package evvarix.travdict.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import evvarix.travdict.AppApplication;
import evvarix.travdict.Log.DLog;
import evvarix.travdict.R;
import evvarix.travdict.adapter.SiteListAdapter;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.PicDao;
import evvarix.travdict.event.PicBeanEvent;
import evvarix.travdict.utils.AlertUtils;
import evvarix.travdict.utils.FileUtils;
import evvarix.travdict.utils.MediaUtils;

/**
 * The sites of one trip. A tap on a site adds a picture to it, a long press opens its options.
 * The camera's and the gallery's results come here through SiteActivity.
 */
public class SiteFragment extends Fragment {

    SiteListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site, container, false);
        // The trip is read from the fragment's arguments under Const.PARAM_TRAV_BEAN. Without
        // arguments, getArguments() returns null and this line throws.
        TravBean travBean = (TravBean) getArguments().getSerializable(Const.PARAM_TRAV_BEAN);
        ListView lvSites = view.findViewById(R.id.lv_sites);
        // The adapter is kept in a field so that onDestroyView unregisters this same instance from
        // the EventBus.
        adapter = new SiteListAdapter(getActivity(), travBean);
        lvSites.setAdapter(adapter);
        lvSites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row's site is taken from the list's own adapter by position, and the dialog
                // is given that site.
                TravSiteBean siteBean = (TravSiteBean) parent.getAdapter().getItem(position);
                AlertUtils.showSelectImageDialog(getActivity(), siteBean);
            }
        });
        lvSites.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                TravSiteBean siteBean = (TravSiteBean) parent.getAdapter().getItem(position);
                AlertUtils.showModiSiteDialog(getActivity(), siteBean);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        return view;
    }

    /**
     * The list's adapter leaves the bus with its view; the next onCreateView makes a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(adapter);
    }

    /**
     * A photo is taken where MediaUtils told the camera to write it; a picked picture is copied
     * into the pictures folder first. Either is saved for the add-image site.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns a code other than RESULT_OK, and then nothing is
        // saved or posted.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri picUri = null;
        if (requestCode == Const.CAPTURE_OK) {
            // The result intent is not read for a capture. The Uri set in MediaUtils.captureImage
            // before the camera started is used instead, so that call must come before this
            // result.
            picUri = MediaUtils.lastCaptureFile;
        } else if (requestCode == Const.SELECT_PIC_OK) {
            // The picked Uri can point outside the app's folder, so its bytes are copied into a
            // new file. copyToPictures returns null when reading or writing fails.
            picUri = copyToPictures(data.getData());
        }
        // A null Uri skips both the save and the event. It comes from a failed copy or from a
        // request code that is neither of the two above.
        if (picUri != null) {
            PicDao.saveNewPic(AppApplication.getAddImageSite().id, picUri);
            // The event is posted only after PicDao has saved the picture.
            EventBus.getDefault().post(new PicBeanEvent("添加照片"));
        }
    }

    private Uri copyToPictures(Uri source) {
        // The target gets a fresh .jpg name in the pictures folder, because getOutputMediaFileUri
        // counts the time upward past any name that already exists.
        Uri target = FileUtils.getOutputMediaFileUri(Const.MEDIA_TYPE_IMAGE);
        // Both streams are closed when the try ends, whether the copy succeeds or throws
        // IOException.
        try (InputStream in = getActivity().getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target.getPath())) {
            byte[] buffer = new byte[8192];
            int count;
            // The loop stops as soon as read returns -1 at the end of the stream. A 20,000-byte
            // picture is copied as 8192, 8192 and 3616 bytes.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return target;
        } catch (IOException e) {
            // On failure the user sees a toast and the caller gets null, so no picture is saved.
            DLog.logE("复制图片失败", e);
            AlertUtils.showToast(getActivity(), "读取图片失败");
            return null;
        }
    }
}
