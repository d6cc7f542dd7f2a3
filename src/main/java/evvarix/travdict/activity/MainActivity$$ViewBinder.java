/*
 * Binds MainActivity's list field to lt_view and routes debounced clicks on bt_kp to
 * onNewTravClick; unbind clears only the list field, since the button has no field.
 */
package evvarix.travdict.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evvarix.travdict.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lt_view, "field 'lt_view'");
    target.lt_view = finder.castView(view, R.id.lt_view, "field 'lt_view'");
    view = finder.findRequiredView(source, R.id.bt_kp, "method 'onNewTravClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNewTravClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lt_view = null;
  }
}
