/*
 * Connects ImagePreviewActivity's annotated fields and click handlers to views in its inflated
 * layout. bind looks up each id in source and casts the view into the matching field. For buttons
 * it also installs a click listener that calls the handler on the target. unbind clears the view
 * fields again so the activity no longer refers to them. bind has to run after the layout is set,
 * because every lookup is required.
 */
package evvarix.travdict.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import evvarix.travdict.R;

public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field or method in
    // that error.
    view = finder.findRequiredView(source, R.id.prew_img, "field 'previewImg'");
    target.previewImg = finder.castView(view, R.id.prew_img, "field 'previewImg'");
    view = finder.findRequiredView(source, R.id.bt_prev, "field 'btPrev' and method 'onClickPrevBT'");
    target.btPrev = finder.castView(view, R.id.bt_prev, "field 'btPrev'");
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // moved on, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickPrevBT();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClickNextBt'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickNextBt();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'onClickDelBt'");
    target.btDel = finder.castView(view, R.id.bt_del, "field 'btDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickDelBt();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_modi, "field 'btModi' and method 'onClickModiBt'");
    target.btModi = finder.castView(view, R.id.bt_modi, "field 'btModi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickModiBt();
      }
    });
    view = finder.findRequiredView(source, R.id.modipanel, "field 'modipanel'");
    target.modipanel = finder.castView(view, R.id.modipanel, "field 'modipanel'");
    view = finder.findRequiredView(source, R.id.tv_pic_desc, "field 'tvPicDesc'");
    target.tvPicDesc = finder.castView(view, R.id.tv_pic_desc, "field 'tvPicDesc'");
    view = finder.findRequiredView(source, R.id.tv_txt_bg, "field 'tvTxtBg'");
    target.tvTxtBg = finder.castView(view, R.id.tv_txt_bg, "field 'tvTxtBg'");
    // bt_setback is bound only for its click and has no field, which is why unbind leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.bt_setback, "method 'onClickSetbackBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSetbackBt();
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.previewImg = null;
    target.btPrev = null;
    target.btNext = null;
    target.btDel = null;
    target.btModi = null;
    target.modipanel = null;
    target.tvPicDesc = null;
    target.tvTxtBg = null;
  }
}
