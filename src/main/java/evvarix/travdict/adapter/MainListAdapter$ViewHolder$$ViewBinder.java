/*
 * Binds a MainListAdapter row holder to its row view. bind looks up four required views by id,
 * casts them and stores them in the holder's fields. It also attaches debounced click listeners to
 * the two buttons, which forward to onModiClick and onMoreClick. unbind clears only the four view
 * fields.
 */
package evvarix.travdict.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evvarix.travdict.R;

public class MainListAdapter$ViewHolder$$ViewBinder<T extends MainListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the row, so a
    // layout missing any of these ids stops binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_line_name, "field 'tv_line_name'");
    target.tv_line_name = finder.castView(view, R.id.tv_line_name, "field 'tv_line_name'");
    view = finder.findRequiredView(source, R.id.tv_line_date, "field 'tv_line_date'");
    target.tv_line_date = finder.castView(view, R.id.tv_line_date, "field 'tv_line_date'");
    view = finder.findRequiredView(source, R.id.tv_line_desc, "field 'tv_line_desc'");
    target.tv_line_desc = finder.castView(view, R.id.tv_line_desc, "field 'tv_line_desc'");
    view = finder.findRequiredView(source, R.id.iv_line_list_bg, "field 'ivLineListBg'");
    target.ivLineListBg = finder.castView(view, R.id.iv_line_list_bg, "field 'ivLineListBg'");
    view = finder.findRequiredView(source, R.id.bt_modi, "method 'onModiClick'");
    // A debounced listener ignores further clicks until the current one has been let through, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onModiClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_more, "method 'onMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoreClick(p0);
      }
    });
  }

  /**
   * The click listeners are not removed here and still refer to target after unbind.
   */
  @Override public void unbind(T target) {
    target.tv_line_name = null;
    target.tv_line_date = null;
    target.tv_line_desc = null;
    target.ivLineListBg = null;
  }
}
