/*
 * Binds a picture cell holder: bind finds the required img_name view, stores it in imgName and
 * sends its debounced clicks to imgClick. unbind clears only that field and leaves the listener in
 * place.
 */
package evvarix.travdict.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evvarix.travdict.R;

public class SiteImgListAdapter$ViewHolder$$ViewBinder<T extends SiteImgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_name, "field 'imgName' and method 'imgClick'");
    target.imgName = finder.castView(view, R.id.img_name, "field 'imgName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.imgClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgName = null;
  }
}
