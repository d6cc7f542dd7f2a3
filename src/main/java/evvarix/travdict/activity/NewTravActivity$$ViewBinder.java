/*
 * Binds NewTravActivity's two text fields and its save button for ButterKnife. bind stores the
 * text fields on the target and gives the save button a debounced listener that calls
 * newTravClick; unbind clears the two fields.
 */
package evvarix.travdict.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evvarix.travdict.R;

public class NewTravActivity$$ViewBinder<T extends evvarix.travdict.activity.NewTravActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trav_name, "field 'travName'");
    target.travName = finder.castView(view, R.id.trav_name, "field 'travName'");
    view = finder.findRequiredView(source, R.id.trav_context, "field 'travContext'");
    target.travContext = finder.castView(view, R.id.trav_context, "field 'travContext'");
    // The save button is bound only for its click, so there is no field for it to clear in unbind.
    view = finder.findRequiredView(source, R.id.save, "method 'newTravClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.newTravClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.travName = null;
    target.travContext = null;
  }
}
