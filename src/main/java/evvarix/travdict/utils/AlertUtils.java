/*
 * Builds the app's dialogs and toasts. The three option dialogs share one pattern: create an
 * AlertDialog, show it, replace its window content with a custom layout, then wire buttons found
 * in that layout by id. Button handlers start an editor activity with the trip or site as an
 * extra, delete the record through its DAO, or launch the camera or gallery with a request code.
 * In the image cases the site is first stored in AppApplication, so the calling Activity's
 * onActivityResult can attach the returned picture to it.
 */
package evvarix.travdict.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import evvarix.travdict.AppApplication;
import evvarix.travdict.R;
import evvarix.travdict.activity.NewSiteActivity;
import evvarix.travdict.activity.NewTravActivity;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.SiteDao;
import evvarix.travdict.dao.TravDao;

/**
 * Dialog and toast helpers. Every method except showToast casts its context to Activity, so it must
 * be one.
 */
public class AlertUtils {
    private static final String TAG = "AlertUtils";

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showAlertDialog(Context context, String title, String msg) {
        // Do not show the dialog on a finishing Activity, which would leak the window
        if (! ((Activity) context).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context); //创建对话框
            // The builder only creates the dialog; title, message and button are then set on the
            // dialog itself.
            AlertDialog alertDialog = builder.create(); //创建对话框
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);
            // A single neutral OK button that only dismisses, so this dialog is purely
            // informational.
            alertDialog.setButton(alertDialog.BUTTON_NEUTRAL,"OK",new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show(); //显示对话框

        }
    }

    /**
     * Offers the camera (CAPTURE_OK) or the gallery (SELECT_PIC_OK) to add an image to siteBean.
     * The site is stored in AppApplication before either launch, so the result can be tied to it.
     */
    public static void showSelectImageDialog(final Context context, final TravSiteBean siteBean){

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // show() runs before setContentView because AlertDialog installs its default layout when
        // first shown; setting the custom layout afterwards replaces that layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_select_image);
        window.findViewById(R.id.bt_pz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppApplication.setAddImageSite(siteBean);
                // The dialog closes before the camera launches, and captureImage records the
                // output Uri in MediaUtils.lastCaptureFile for the result handler.
                alertDialog.dismiss();
                // "Back" asks for the rear camera.
                MediaUtils.captureImage(context, Const.CAPTURE_OK, "Back");
            }
        });

        window.findViewById(R.id.bt_bd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppApplication.setAddImageSite(siteBean);
                // ACTION_PICK over external image content lets the user choose any stored image;
                // the result comes back with Const.SELECT_PIC_OK.
                Intent myintent = new Intent(Intent.ACTION_PICK, null);
                myintent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                try {
                    ((Activity) context).startActivityForResult(myintent, Const.SELECT_PIC_OK);
                } catch (ActivityNotFoundException e) {
                    // With no picker installed the error is only logged; the toast still shows and
                    // the dialog still closes.
                    Log.e(TAG,"not fund activity",e);
                }
                Toast.makeText(context, "从本地选取图片", Toast.LENGTH_LONG).show();
                alertDialog.dismiss();
            }
        });



    }

    public static void  showModiTravDialog(final Context context, final TravBean travBean){
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_opt_trav);
        SiteDao.getSiteBeanList(travBean.id);



        window.findViewById(R.id.bt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewTravActivity.class);
                // Both this button and the new-site button pass the trip under PARAM_TRAV_BEAN,
                // whereas the site dialog's edit button sends a site under PARAM_SITE_BEAN.
                intent.putExtra(Const.PARAM_TRAV_BEAN, travBean);
                context.startActivity(intent);
                alertDialog.dismiss();

            }
        });

        window.findViewById(R.id.bt_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewSiteActivity.class);
                intent.putExtra(Const.PARAM_TRAV_BEAN, travBean);
                context.startActivity(intent);
                alertDialog.dismiss();

            }
        });

        window.findViewById(R.id.bt_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes at once with no confirmation step, and the dialog posts no event, so any
                // visible list is not told of the removal here.
                TravDao.deleteBean(travBean);
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Site actions: edit, pick an image (SELECT_PIC_OK) or delete. Each button closes the dialog
     * afterwards.
     */
    public static void  showModiSiteDialog(final Context context, final TravSiteBean bean){
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_opt_site);
        SiteDao.getSiteBeanList(bean.id);



        window.findViewById(R.id.bt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewSiteActivity.class);
                // The site goes under PARAM_SITE_BEAN, whereas the trip dialog's new-site button
                // sends a TravBean under PARAM_TRAV_BEAN to this same activity.
                intent.putExtra(Const.PARAM_SITE_BEAN, bean);
                context.startActivity(intent);
                alertDialog.dismiss();

            }
        });

        window.findViewById(R.id.bt_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the picker opens, so the SELECT_PIC_OK result can be tied to
                // this site.
                AppApplication.setAddImageSite(bean);
                Intent myintent = new Intent(Intent.ACTION_PICK, null);
                myintent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                try {
                    ((Activity) context).startActivityForResult(myintent, Const.SELECT_PIC_OK);
                } catch (ActivityNotFoundException e) {
                    // A missing picker is only logged, and the dialog closes regardless.
                    Log.e(TAG,"not fund activity",e);
                }
                alertDialog.dismiss();

            }
        });

        window.findViewById(R.id.bt_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the site through SiteDao immediately, with no confirmation.
                SiteDao.deleteSiteBean(bean);
                alertDialog.dismiss();

            }
        });
    }
}
