/*
 * Binds the fragment's fields to the views with matching ids under source, and sends clicks on the
 * four radio buttons to onViewClicked through debouncing listeners. unbind reverses both steps. It
 * clears the target so that a second call throws, nulls every field it filled, and removes each
 * listener it set. ButterKnife.bind in the fragment's initView builds this object, and the
 * Unbinder it returns is what onDestroyView calls.
 */
package com.mz.djt.ui.drugStatis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.mz.djt.R;

public class DrugStatisGovFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the bindings as already released.
   */
  private DrugStatisGovFragment target;

  /**
   * Button references kept only so unbind can remove their click listeners.
   */
  private View view2131297146;
  private View view2131298382;
  private View view2131297764;
  private View view2131296786;

  @UiThread
  public DrugStatisGovFragment_ViewBinding(final DrugStatisGovFragment target, View source) {
    this.target = target;

    View view;
    target.numberBar = Utils.findRequiredViewAsType(source, R.id.number_bar, "field 'numberBar'", BarChart.class);
    // Throws if no view with this id exists; the message names both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onViewClicked'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", RadioButton.class);
    view2131297146 = view;
    // The debouncing listener ignores rapid repeated clicks, then hands the view to the fragment,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onViewClicked'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", RadioButton.class);
    view2131298382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onViewClicked'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", RadioButton.class);
    view2131297764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "field 'four' and method 'onViewClicked'");
    target.four = Utils.castView(view, R.id.four, "field 'four'", RadioButton.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jiduRadiogroup = Utils.findRequiredViewAsType(source, R.id.jidu_radiogroup, "field 'jiduRadiogroup'", RadioGroup.class);
    target.duchaPie = Utils.findRequiredViewAsType(source, R.id.ducha_pie, "field 'duchaPie'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugStatisGovFragment target = this.target;
    // Releasing twice is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the fragment's drawing methods return early for replies that arrive
    // late.
    target.numberBar = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.jiduRadiogroup = null;
    target.duchaPie = null;

    // Removing the listeners drops the button views' references to the fragment.
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131298382.setOnClickListener(null);
    view2131298382 = null;
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
