/*
 * Connects ExpressInfoDelegate to its layout. The constructor looks up the title, company, courier
 * number and message views by id and stores them in the delegate's fields. It also attaches
 * debounced click listeners that call onSelectExpressCompanyClick, onBackClick and onSubmitClick.
 * The three clickable views are kept so unbind can detach their listeners. unbind also clears the
 * delegate's view fields and may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.express;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class ExpressInfoDelegate_ViewBinding implements Unbinder {
  private ExpressInfoDelegate target;

  private View submitView;

  private View expressCompanyView;

  private View backView;

  @UiThread
  public ExpressInfoDelegate_ViewBinding(final ExpressInfoDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is absent from source or its view has a different
    // type, so the layout must contain all of these views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
    // The company view is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_express_company, "field 'mTvExpressCompany' and method 'onSelectExpressCompanyClick'");
    target.mTvExpressCompany = Utils.castView(view, R.id.tv_express_company, "field 'mTvExpressCompany'", AppCompatTextView.class);
    expressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectExpressCompanyClick();
      }
    });
    target.mEtCourierNumber = Utils.findRequiredViewAsType(source, R.id.et_business_courier_number, "field 'mEtCourierNumber'", AppCompatEditText.class);
    target.mEtBusinessLeavingAMessage = Utils.findRequiredViewAsType(source, R.id.et_business_leaving_a_message, "field 'mEtBusinessLeavingAMessage'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressInfoDelegate target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvExpressCompany = null;
    target.mEtCourierNumber = null;
    target.mEtBusinessLeavingAMessage = null;

    // Listeners are removed before the references are dropped, so a click after unbinding no
    // longer calls into the delegate.
    expressCompanyView.setOnClickListener(null);
    expressCompanyView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
