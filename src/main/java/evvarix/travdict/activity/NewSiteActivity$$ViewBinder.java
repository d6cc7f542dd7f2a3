/*
 * Binds NewSiteActivity's views and click handlers for ButterKnife. bind looks up each view by id
 * in the source, casts it into the matching field on the target, and attaches debounced listeners
 * that call the target's handler methods. unbind sets the fields back to null. The location text
 * and the reselect icon both call reSelectGps. The map icon is bound only for its click, so it has
 * no field.
 */
package evvarix.travdict.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evvarix.travdict.R;

public class NewSiteActivity$$ViewBinder<T extends evvarix.travdict.activity.NewSiteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.site_name, "field 'site_name'");
    target.site_name = finder.castView(view, R.id.site_name, "field 'site_name'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'newSiteClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap on save runs newSiteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.newSiteClick();
      }
    });
    // This view and iv_reselect below share one handler, so tapping the address or the icon
    // requests a new location the same way.
    view = finder.findRequiredView(source, R.id.tv_wz, "field 'tvWz' and method 'reSelectGps'");
    target.tvWz = finder.castView(view, R.id.tv_wz, "field 'tvWz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reSelectGps();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reselect, "field 'ivReselect' and method 'reSelectGps'");
    target.ivReselect = finder.castView(view, R.id.iv_reselect, "field 'ivReselect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reSelectGps();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_poiList, "field 'lvPoiList'");
    target.lvPoiList = finder.castView(view, R.id.lv_poiList, "field 'lvPoiList'");
    // The map icon gets a listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_map, "method 'openMapView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openMapView();
      }
    });
  }

  /**
   * Clears the six fields that bind assigned, so the activity no longer refers to its views; the
   * click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.site_name = null;
    target.desc = null;
    target.save = null;
    target.tvWz = null;
    target.ivReselect = null;
    target.lvPoiList = null;
  }
}
