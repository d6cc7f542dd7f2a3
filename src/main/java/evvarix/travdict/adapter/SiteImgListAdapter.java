/*
 * Supplies the picture grid of one travel site. The constructor loads that site's PicBean list
 * from PicDao. getView draws each picture as a small center-cropped thumbnail, and a tap opens the
 * preview screen at that picture. The adapter is subscribed to EventBus only between registering
 * and unregistering a data-set observer, and each PicBeanEvent reloads the site's pictures.
 */
package evvarix.travdict.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

import evvarix.travdict.R;
import evvarix.travdict.activity.ImagePreviewActivity;
import evvarix.travdict.bean.PicBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.PicDao;
import evvarix.travdict.event.PicBeanEvent;

public class SiteImgListAdapter extends BaseAdapter {

    List<PicBean> _picList = null;
    private final LayoutInflater inflater;
    TravSiteBean _siteBean;

    public SiteImgListAdapter(Context context, TravSiteBean siteBean) {
        this.inflater = LayoutInflater.from(context);
        this._siteBean = siteBean;
        // siteBean must not be null; only its id is used, both here and on every reload.
        _picList = PicDao.getPicBeanList(_siteBean.id);
    }

    /**
     * The adapter listens for PicBeanEvents only while its grid observes it. The grid lets go when
     * it gets another adapter or leaves the window, as it does when the site screen is closed.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getCount() {
        return _picList.size();
    }

    @Override
    public Object getItem(int position) {
        return _picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.trav_site_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder keeps the position, site id and URI of the picture now drawn, so a recycled
        // cell opens its current picture when tapped.
        PicBean bean = _picList.get(position);
        holder.position = position;
        holder.siteId = bean.siteId;
        Uri imgUri = bean.getPicFileUri();
        holder.imgUri = imgUri;

        // override asks Glide to decode at 200 by 200 pixels, and centerCrop fills that square by
        // trimming the longer side, which keeps thumbnails uniform and small.
        Glide.with(convertView.getContext())
                .load(imgUri)
                .override(200, 200)
                .centerCrop()
                .into(holder.imgName);
        return convertView;
    }

    /**
     * A plain onEvent method runs in the thread that posted the PicBeanEvent, so the reload and
     * notifyDataSetChanged happen wherever the event was posted.
     */
    public void onEvent(PicBeanEvent event) {
        _picList = PicDao.getPicBeanList(_siteBean.id);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.img_name)
        ImageView imgName;
        Uri imgUri;
        int position;
        long siteId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.img_name)
        public void imgClick(View view) {
            Intent gotoPicActIntent = new Intent(view.getContext(), ImagePreviewActivity.class);
            // The preview gets the site id and the index within that site's picture list rather
            // than the URI itself.
            gotoPicActIntent.putExtra(Const.PARAM_SITE_BEAN_ID, siteId);
            gotoPicActIntent.putExtra(Const.PARAM_LIST_POSITION, position);
            view.getContext().startActivity(gotoPicActIntent);
            Log.i("click", "imgbt is click");
        }
    }
}
