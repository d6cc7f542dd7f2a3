/*
 * Full-screen viewer for the pictures of one site: onCreate loads the site's PicBean list once and
 * the activity keeps a current index, position, into it. Prev and next wrap around the ends of the
 * list. Delete removes the picture from the store and from the in-memory list, edit changes its
 * description through a dialog, and set-back stores the current picture name as its trip's
 * background. Every change ends in viewImage, which renders the picture at position, or a camera
 * placeholder when the list is empty. Deletions are also posted on the default EventBus as a
 * PicBeanEvent.
 */
package evvarix.travdict.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

import evvarix.travdict.R;
import evvarix.travdict.bean.PicBean;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.PicDao;
import evvarix.travdict.dao.SiteDao;
import evvarix.travdict.dao.TravDao;
import evvarix.travdict.event.PicBeanEvent;
import evvarix.travdict.utils.AlertUtils;
import evvarix.travdict.utils.ObjUtils;

public class ImagePreviewActivity extends Activity {

    /**
     * Id of the site whose pictures are shown; also used to find the trip for the background.
     */
    long siteId;
    /**
     * Index into picBeanList of the picture on screen; the handlers keep it in range while the
     * list is non-empty.
     */
    int position;
    List<PicBean> picBeanList;

    @Bind(R.id.prew_img)
    ImageView previewImg;
    @Bind(R.id.bt_prev)
    ImageButton btPrev;
    @Bind(R.id.bt_next)
    ImageButton btNext;
    @Bind(R.id.bt_del)
    ImageButton btDel;
    @Bind(R.id.bt_modi)
    ImageButton btModi;
    @Bind(R.id.modipanel)
    LinearLayout modipanel;
    @Bind(R.id.tv_pic_desc)
    TextView tvPicDesc;
    @Bind(R.id.tv_txt_bg)
    TextView tvTxtBg;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the no-title request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);
        ButterKnife.bind(this);

        // The launching intent must carry both extras; position is used as given and is not
        // checked against the list size.
        siteId = this.getIntent().getExtras().getLong(Const.PARAM_SITE_BEAN_ID);
        position = this.getIntent().getExtras().getInt(Const.PARAM_LIST_POSITION);
        picBeanList = PicDao.getPicBeanList(siteId);
        viewImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.bt_prev)
    public void onClickPrevBT() {
        // Wraps backwards: stepping back from 0 on a list of 4 gives 3. On an empty list position
        // becomes -1, which viewImage never reads because it checks for emptiness first.
        if(--position<0) position=picBeanList.size()-1;
        viewImage();
    }

    @OnClick(R.id.bt_next)
    public void onClickNextBt() {
        // Wraps forwards: from 3 on a list of 4 back to 0.
        if(++position >=picBeanList.size()) position=0;
        viewImage();
    }

    @OnClick(R.id.bt_del)
    public void onClickDelBt() {
        PicBean picBean = picBeanList.isEmpty() ? null : picBeanList.get(position);
        if (picBean != null) {
            // Deletes from the store first, then posts the event, then drops the picture from the
            // local list.
            PicDao.deletePicBean(picBean);
            EventBus.getDefault().post(new PicBeanEvent("删除照片"));
            picBeanList.remove(position);
            // The next picture now stands at position, so step back before stepping on.
            position--;
            // Example: deleting the last of three pictures (position 2) leaves size 2 and position
            // 1; this call moves to 2, which wraps to 0, so the first picture is shown. Deleting
            // the only picture leaves position -1, then 0, and viewImage shows the placeholder.
            onClickNextBt();
            AlertUtils.showToast(this, "删除成功");
        }
        if (picBeanList.isEmpty()) {
            // With nothing left the delete button is disabled; the other handlers check for
            // emptiness themselves.
            btDel.setEnabled(false);
        }
    }

    @OnClick(R.id.bt_modi)
    public void onClickModiBt() {
        if (picBeanList.isEmpty()) return;
        // picBean is the same object held in picBeanList, so the edit below updates the list
        // without reloading it.
        final PicBean picBean = picBeanList.get(position);
        final EditText input = new EditText(this);
        input.setText(picBean.desc);
        new AlertDialog.Builder(this).setTitle("图片描述").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picBean.desc = input.getText().toString();
                        // Persists the description and redraws, so the new text, or hidden text
                        // when it was cleared, appears at once.
                        PicDao.saveBean(picBean);
                        viewImage();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.bt_setback)
    public void onClickSetbackBt() {
       //修改背景图片,需要知道自己的站点,然后根据站点找当前巡检的对象
        long travid=SiteDao.getSiteBean(siteId).travId;
        List<TravBean> travBeanList=TravDao.getTravBeanList();
        TravBean travBean=null;
        for(int i=0;i<travBeanList.size();i++){
            if(travid==travBeanList.get(i).id){
                travBean=travBeanList.get(i);
                break;
            }
        }
        // Without a picture shown, the background stays as it is.
        if(travBean!=null && !picBeanList.isEmpty()) {
            // Only the picture's file name is stored as the trip's background.
            travBean.backpic = picBeanList.get(position).picName;
            TravDao.saveBean(travBean);
            AlertUtils.showToast(this, "把当前图片设置背景成功！");
        }
    }

    /**
     * Renders the picture at position. Both description views are hidden when the picture has no
     * text; tvTxtBg is always shown and hidden together with tvPicDesc.
     */
    private void viewImage() {
        if (picBeanList.isEmpty()) {
            previewImg.setImageResource(R.drawable.camera);
            tvPicDesc.setVisibility(View.GONE);
            tvTxtBg.setVisibility(View.GONE);
        } else {
            PicBean picBean = picBeanList.get(position);
            if(ObjUtils.isEmpty(picBean.desc)){
                tvPicDesc.setVisibility(View.GONE);
                tvTxtBg.setVisibility(View.GONE);
            } else {
                tvPicDesc.setText(picBean.desc);
                tvPicDesc.setVisibility(View.VISIBLE);
                tvTxtBg.setVisibility(View.VISIBLE);
            }
            // Glide loads the picture asynchronously and centre-crops it into the view, replacing
            // any earlier request on that view.
            Glide.with(this).load(picBean.getPicFileUri()).centerCrop().into(previewImg);
        }
    }

}
