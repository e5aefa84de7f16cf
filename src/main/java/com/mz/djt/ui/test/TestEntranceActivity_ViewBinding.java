/*
 * Binds TestEntranceActivity's seven buttons from the layout. Three are only assigned to fields.
 * The drug, feed, diagnosis and network-test buttons also get a debouncing listener that passes
 * the clicked view to onViewClicked, which switches on its id. Each view that carries a listener
 * is kept in its own field so unbind can detach it. unbind may run only once.
 */
package com.mz.djt.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class TestEntranceActivity_ViewBinding implements Unbinder {
  private TestEntranceActivity target;

  /**
   * The four fields hold the clicked views for unbind; the constructor decides which field holds
   * which button.
   */
  private View view2131296315;

  private View view2131296608;

  private View view2131296766;

  private View view2131297125;

  @UiThread
  public TestEntranceActivity_ViewBinding(TestEntranceActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestEntranceActivity_ViewBinding(final TestEntranceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a Button.
    target.mVillageVetBtn = Utils.findRequiredViewAsType(source, R.id.village_vet_temp, "field 'mVillageVetBtn'", Button.class);
    target.chang = Utils.findRequiredViewAsType(source, R.id.chang, "field 'chang'", Button.class);
    target.mTownCheckMan = Utils.findRequiredViewAsType(source, R.id.town_vet, "field 'mTownCheckMan'", Button.class);
    // A listener button is first looked up untyped, so the same reference serves the field cast,
    // the stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.drug_operator, "field 'drugOperator' and method 'onViewClicked'");
    target.drugOperator = Utils.castView(view, R.id.drug_operator, "field 'drugOperator'", Button.class);
    view2131296608 = view;
    // The debouncing listener ignores a click that follows another too closely, which prevents
    // double-starting the target screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets one onViewClicked method tell the four buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_operator, "field 'feedOperator' and method 'onViewClicked'");
    target.feedOperator = Utils.castView(view, R.id.feed_operator, "field 'feedOperator'", Button.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.animal_diagnosis, "field 'animalDiagnosis' and method 'onViewClicked'");
    target.animalDiagnosis = Utils.castView(view, R.id.animal_diagnosis, "field 'animalDiagnosis'", Button.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_test, "field 'netTest' and method 'onViewClicked'");
    target.netTest = Utils.castView(view, R.id.net_test, "field 'netTest'", Button.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestEntranceActivity target = this.target;
    // Clearing target right away makes any later unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVillageVetBtn = null;
    target.chang = null;
    target.mTownCheckMan = null;
    target.drugOperator = null;
    target.feedOperator = null;
    target.animalDiagnosis = null;
    target.netTest = null;

    // Only the four views with @OnClick listeners are cleared here; the three role buttons keep
    // the lambdas set in initData.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
  }
}
