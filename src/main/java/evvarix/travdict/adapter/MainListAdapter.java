/*
 * Feeds the main list of travel entries. The constructor loads every TravBean from TravDao and
 * subscribes the adapter to EventBus. getView fills a reused row with the entry's name, date,
 * description and background picture. Each TravBeanEvent reloads the whole list and redraws. The
 * row holder keeps the bean last drawn into it, so its buttons act on the entry the row currently
 * shows.
 */
package evvarix.travdict.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

import evvarix.travdict.R;
import evvarix.travdict.activity.NewTravActivity;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.TravDao;
import evvarix.travdict.event.TravBeanEvent;
import evvarix.travdict.utils.AlertUtils;
import evvarix.travdict.utils.ObjUtils;

public class MainListAdapter extends BaseAdapter {
    Context context;
    private final LayoutInflater inflater;

    /**
     * Static, so it is shared by every MainListAdapter instance; whichever instance was
     * constructed or notified last sets the list that all of them read.
     */
    private static List<TravBean> travBeanList;

    public MainListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        EventBus.getDefault().register(this);
        travBeanList = TravDao.getTravBeanList();
    }

    @Override
    public int getCount() {
        return travBeanList.size();
    }

    @Override
    public TravBean getItem(int position) {
        // A position past the end is clamped to the last entry. With 3 entries, position 5 returns
        // index 2, so a stale position after the list shrinks still yields an entry.
        return (position < (travBeanList.size()))
                ? travBeanList.get(position) : travBeanList.get(travBeanList.size() - 1);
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
            convertView = inflater.inflate(R.layout.main_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        TravBean bean = getItem(position);
        // Stored on every call, so a recycled row's edit and more buttons act on this entry and
        // not the one it held before reuse.
        holder.bean = bean;
        holder.tv_line_name.setText(bean.travName);
        holder.tv_line_date.setText(bean.adddate);
        holder.tv_line_desc.setText(bean.travDesc);

        // Entries without a background picture get the bundled drawable. Otherwise Glide loads the
        // picture's file URI and fits it inside the view without cropping.
        if (ObjUtils.isEmpty(bean.backpic)) {
            holder.ivLineListBg.setImageResource(R.drawable.pic_3);
        } else {
            Uri imageUri = bean.getPicFileUri();
            Glide
                    .with(convertView.getContext())
                    .load(imageUri)
                    .fitCenter()
                    .into(holder.ivLineListBg);
        }
        return convertView;
    }

    /**
     * Runs on the main thread for every TravBeanEvent, whatever it carries; the list is reread
     * whole from TravDao before the view is told to redraw.
     */
    public void onEventMainThread(TravBeanEvent event) {
        travBeanList = TravDao.getTravBeanList();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_line_name)
        TextView tv_line_name;
        @Bind(R.id.tv_line_date)
        TextView tv_line_date;
        @Bind(R.id.tv_line_desc)
        TextView tv_line_desc;
        @Bind(R.id.iv_line_list_bg)
        ImageView ivLineListBg;

        TravBean bean;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.bt_more)
        public void onMoreClick(View v) {
            AlertUtils.showModiTravDialog(v.getContext(), bean);
        }

        @OnClick(R.id.bt_modi)
        public void onModiClick(View v) {
            Intent intent = new Intent(v.getContext(), NewTravActivity.class);
            // The whole bean travels as an extra, which compiles only because TravBean is
            // Parcelable or Serializable.
            intent.putExtra(Const.PARAM_TRAV_BEAN, bean);
            v.getContext().startActivity(intent);
        }
    }
}
