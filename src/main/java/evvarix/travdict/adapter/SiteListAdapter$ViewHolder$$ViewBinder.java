/*
 * Binds a site row holder: bind finds five required views, stores them in the date, name, address,
 * picture-grid and description fields, and routes debounced clicks on the camera icon to
 * startCamera. unbind nulls those five fields.
 */
package evvarix.travdict.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evvarix.travdict.R;

public class SiteListAdapter$ViewHolder$$ViewBinder<T extends SiteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recdate, "field 'recdate'");
    target.recdate = finder.castView(view, R.id.recdate, "field 'recdate'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'tvSiteName'");
    target.tvSiteName = finder.castView(view, R.id.tv_site_name, "field 'tvSiteName'");
    view = finder.findRequiredView(source, R.id.tv_site_addr, "field 'tvSiteAddr'");
    target.tvSiteAddr = finder.castView(view, R.id.tv_site_addr, "field 'tvSiteAddr'");
    // The field is typed GridView, so castView fails with the field description if gv_picnames is
    // some other kind of view.
    view = finder.findRequiredView(source, R.id.gv_picnames, "field 'gvPicnames'");
    target.gvPicnames = finder.castView(view, R.id.gv_picnames, "field 'gvPicnames'");
    view = finder.findRequiredView(source, R.id.tv_site_desc, "field 'tvSiteDesc'");
    target.tvSiteDesc = finder.castView(view, R.id.tv_site_desc, "field 'tvSiteDesc'");
    // The camera icon gets a click listener but no field; startCamera receives the tapped view.
    view = finder.findRequiredView(source, R.id.iv_camera, "method 'startCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startCamera(p0);
      }
    });
  }

  /**
   * The camera icon's listener stays attached after unbind.
   */
  @Override public void unbind(T target) {
    target.recdate = null;
    target.tvSiteName = null;
    target.tvSiteAddr = null;
    target.gvPicnames = null;
    target.tvSiteDesc = null;
  }
}
