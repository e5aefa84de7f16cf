/*
 * ButterKnife binding for EarMarkInputActivity. The constructor looks up each bound view by id
 * under a source view and assigns it to the matching activity field. unbind clears those fields
 * again. The one-argument constructor uses the activity window's decor view as the source.
 */
package com.mz.djt.ui.material.earMark.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class EarMarkInputActivity_ViewBinding implements Unbinder {
  private EarMarkInputActivity target;

  @UiThread
  public EarMarkInputActivity_ViewBinding(EarMarkInputActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarMarkInputActivity_ViewBinding(EarMarkInputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.markHead = Utils.findRequiredViewAsType(source, R.id.mark_head, "field 'markHead'", EditText.class);
    target.markBody = Utils.findRequiredViewAsType(source, R.id.mark_body, "field 'markBody'", EditText.class);
    target.earScene = Utils.findRequiredViewAsType(source, R.id.ear_scene, "field 'earScene'", ImageView.class);
    target.quantityEditor = Utils.findRequiredViewAsType(source, R.id.quantity_editor, "field 'quantityEditor'", EditText.class);
    target.quantitySeekBar = Utils.findRequiredViewAsType(source, R.id.quantity_seek_bar, "field 'quantitySeekBar'", SeekBar.class);
    target.markList = Utils.findRequiredViewAsType(source, R.id.mark_list, "field 'markList'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarMarkInputActivity target = this.target;
    // A second unbind throws; the activity nulls its Unbinder after the first call to avoid this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.markHead = null;
    target.markBody = null;
    target.earScene = null;
    target.quantityEditor = null;
    target.quantitySeekBar = null;
    target.markList = null;
    target.submit = null;
  }
}
