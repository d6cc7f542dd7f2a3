/*
 * Binds SiteItemMapActivity's map view into its bmapView field and gives the save button a
 * debounced listener that calls onSave. unbind clears only the map field, because the button has
 * no field.
 */
package evvarix.travdict.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evvarix.travdict.R;

public class SiteItemMapActivity$$ViewBinder<T extends evvarix.travdict.activity.SiteItemMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with the bmapView id.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSave();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bmapView = null;
  }
}
