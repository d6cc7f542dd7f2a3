/*
 * Lists the sites of one travel entry. The constructor loads them from SiteDao by the entry's id
 * and subscribes to EventBus. getView fills each row with date, name, description and address, and
 * gives the row a fresh SiteImgListAdapter for its picture grid. Any SiteBeanEvent reloads this
 * entry's sites on the main thread. The row holder keeps its site so the camera button can tell
 * AppApplication which site a captured image belongs to.
 */
package evvarix.travdict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import evvarix.travdict.AppApplication;
import evvarix.travdict.R;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.SiteDao;
import evvarix.travdict.event.SiteBeanEvent;
import evvarix.travdict.utils.MediaUtils;
import evvarix.travdict.utils.ObjUtils;

public class SiteListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The sites of this adapter's own travel entry, so adapters of other entries show theirs.
     */
    private List<TravSiteBean> _siteList = new ArrayList<>();
    private TravBean _travBean;

    public SiteListAdapter(Context context, TravBean travBean) {
        this.inflater = LayoutInflater.from(context);
        this._travBean = travBean;
        // travBean must not be null; its id selects the sites here and on every reload, replacing
        // the empty initial list.
        this._siteList = SiteDao.getSiteBeanList(_travBean.id);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getCount() {
        return _siteList.size();
    }

    @Override
    public TravSiteBean getItem(int position) {
        return _siteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravSiteBean siteBean = getItem(position);
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.trav_site_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.recdate.setText(siteBean.addDate);
        holder.tvSiteName.setText(siteBean.siteName);
        holder.tvSiteDesc.setText(siteBean.siteDesc);
        // An empty address shows a fixed placeholder text instead, so a recycled row never keeps
        // the previous site's address.
        if (!ObjUtils.isEmpty(siteBean.addr)) {
            holder.tvSiteAddr.setText(siteBean.addr);
        } else {
            holder.tvSiteAddr.setText("没有识别位置");
        }
        // A new picture adapter is made on every call, reuse included. setAdapter makes the grid
        // drop the old adapter's observer, which by SiteImgListAdapter's rule also ends that
        // adapter's EventBus subscription.
        SiteImgListAdapter siteImgListAdapter = new SiteImgListAdapter(convertView.getContext(), siteBean);
        holder.gvPicnames.setAdapter(siteImgListAdapter);
        // Set on every call, so a recycled row's camera button targets the site it now shows.
        holder.setSiteBean(siteBean);
        return convertView;
    }

    /**
     * Reloads this adapter's own travel entry, whichever entry the event's bean belongs to.
     */
    public void onEventMainThread(SiteBeanEvent event) {
        _siteList = SiteDao.getSiteBeanList(_travBean.id);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.recdate)
        TextView recdate;
        @Bind(R.id.tv_site_name)
        TextView tvSiteName;
        @Bind(R.id.tv_site_addr)
        TextView tvSiteAddr;
        @Bind(R.id.gv_picnames)
        GridView gvPicnames;
        @Bind(R.id.tv_site_desc)
        TextView tvSiteDesc;

        TravSiteBean _siteBean;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setSiteBean(TravSiteBean siteBean) {
            this._siteBean = siteBean;
        }

        @OnClick(R.id.iv_camera)
        public void startCamera(View view) {
            // The target site is recorded in AppApplication before capture starts, because only
            // the request code and the "Back" label are passed to MediaUtils.
            AppApplication.setAddImageSite(_siteBean);
            MediaUtils.captureImage(view.getContext(), Const.CAPTURE_OK, "Back");
        }
    }
}
