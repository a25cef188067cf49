/*
 * Connects a PointUseActivity to its layout. The constructor looks up each required view in
 * source, stores ten plain fields and two buttons on the target, and gives seventeen views click
 * listeners that call back into the target. Each clicked view is also kept here so unbind can
 * detach its listener later. Binding must happen after the layout exists, and unbind may run at
 * most once, after which the target's fields are null again.
 */
package com.albevo.terypos.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albevo.terypos.R;

/**
 * Binds PointUseActivity's views and click handlers, from its @BindView and @OnClick annotations,
 * and unbind undoes both.
 */
public class PointUseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PointUseActivity target;

  /**
   * Kept only so unbind can clear the listener this binding set; of these, yes_btn and
   * key_null_btn are also stored on the target.
   */
  private View viewBackBtn;

  private View viewHomeBtn;

  private View viewPointNotUseBtn;

  private View viewYesBtn;

  private View viewSubmitBtn;

  /**
   * One field per keypad key from 0 to 9, all routed to the same keyClick method.
   */
  private View viewKey0Btn;

  private View viewKey1Btn;

  private View viewKey2Btn;

  private View viewKey3Btn;

  private View viewKey4Btn;

  private View viewKey5Btn;

  private View viewKey6Btn;

  private View viewKey7Btn;

  private View viewKey8Btn;

  private View viewKey9Btn;

  /**
   * The key_null_btn view, which the target also holds as useAllBtn.
   */
  private View viewKeyNullBtn;

  /**
   * The keypad's back key, also routed to keyClick.
   */
  private View viewKeyBackBtn;

  /**
   * Every id below must exist in source, or Utils throws IllegalStateException naming the field or
   * method from its description string.
   */
  public PointUseActivity_ViewBinding(final PointUseActivity target, View source) {
    this.target = target;

    // Reused for each clicked view: the view is found, remembered in its own field, then given a
    // listener.
    View view;
    // findRequiredViewAsType also checks the class, so if the layout changes phone_txt's widget
    // type, binding fails here instead of at a later cast.
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    target.paymentTxt = Utils.findRequiredViewAsType(source, R.id.payment_txt, "field 'paymentTxt'", TextView.class);
    target.resultPointTxt = Utils.findRequiredViewAsType(source, R.id.result_point_txt, "field 'resultPointTxt'", TextView.class);
    // popupView, submitPopupView, titleContentView and resultPointView must stay ConstraintLayouts
    // in the layout for these lookups to pass.
    target.popupView = Utils.findRequiredViewAsType(source, R.id.popup_view, "field 'popupView'", ConstraintLayout.class);
    target.pointTxt = Utils.findRequiredViewAsType(source, R.id.point_txt, "field 'pointTxt'", TextView.class);
    target.submitPopupView = Utils.findRequiredViewAsType(source, R.id.submit_popup_view, "field 'submitPopupView'", ConstraintLayout.class);
    target.titleContentView = Utils.findRequiredViewAsType(source, R.id.title_content_view, "field 'titleContentView'", ConstraintLayout.class);
    target.titleTelContent = Utils.findRequiredViewAsType(source, R.id.title_tel_content, "field 'titleTelContent'", ImageView.class);
    target.resultPointView = Utils.findRequiredViewAsType(source, R.id.result_point_view, "field 'resultPointView'", ConstraintLayout.class);
    target.resultPointNameTxt = Utils.findRequiredViewAsType(source, R.id.result_point_name_txt, "field 'resultPointNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'clickBackBtn'");
    viewBackBtn = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a quick
    // second tap on any bound button is dropped until the main thread has run the re-enable that
    // the first tap posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured here, so this listener keeps calling
        // the activity even after unbind nulls this.target; only removing the listener stops it.
        target.clickBackBtn();
      }
    });
    // home_btn, not back_btn, calls backClick; back_btn calls clickBackBtn above.
    view = Utils.findRequiredView(source, R.id.home_btn, "method 'backClick'");
    viewHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // This button only calls the target; no field is set for it.
    view = Utils.findRequiredView(source, R.id.point_not_use_btn, "method 'clickPointNotUse'");
    viewPointNotUseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPointNotUse();
      }
    });
    // yes_btn serves twice, as the yesBtn field and for clickPointUse, and the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'yesBtn' and method 'clickPointUse'");
    // castView checks that the view already found is an ImageButton before it is stored.
    target.yesBtn = Utils.castView(view, R.id.yes_btn, "field 'yesBtn'", ImageButton.class);
    viewYesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPointUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'clickPaymentBtn'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPaymentBtn();
      }
    });
    // The twelve keypad buttons from here on share keyClick and pass v, the tapped view, so
    // keyClick must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.key0_btn, "method 'keyClick'");
    viewKey0Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key1_btn, "method 'keyClick'");
    viewKey1Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key2_btn, "method 'keyClick'");
    viewKey2Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key3_btn, "method 'keyClick'");
    viewKey3Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key4_btn, "method 'keyClick'");
    viewKey4Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key5_btn, "method 'keyClick'");
    viewKey5Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key6_btn, "method 'keyClick'");
    viewKey6Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key7_btn, "method 'keyClick'");
    viewKey7Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key8_btn, "method 'keyClick'");
    viewKey8Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key9_btn, "method 'keyClick'");
    viewKey9Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    // key_null_btn is bound as useAllBtn and also goes to keyClick, so keyClick must handle its id
    // as well as the digit ids.
    view = Utils.findRequiredView(source, R.id.key_null_btn, "field 'useAllBtn' and method 'keyClick'");
    // Stored on the target so the activity can reach this key directly as useAllBtn.
    target.useAllBtn = Utils.castView(view, R.id.key_null_btn, "field 'useAllBtn'", ImageButton.class);
    viewKeyNullBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    // key_back_btn is the last keypad key; like the digit keys, it has no field on the target.
    view = Utils.findRequiredView(source, R.id.key_back_btn, "method 'keyClick'");
    viewKeyBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
  }

  /**
   * Clears the activity's fields, then detaches every listener this binding set, so the views no
   * longer hold a path back to the activity.
   */
  @Override
  public void unbind() {
    // Copied to a local first, because this.target is set to null before the fields are cleared.
    PointUseActivity target = this.target;
    // A second call finds null here and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else, so the binding counts as cleared even if a later step
    // fails.
    this.target = null;

    // These are the same twelve fields the constructor sets; a field added on one side must be
    // added on the other.
    target.phoneTxt = null;
    target.paymentTxt = null;
    target.resultPointTxt = null;
    target.popupView = null;
    target.pointTxt = null;
    target.submitPopupView = null;
    target.titleContentView = null;
    target.titleTelContent = null;
    target.resultPointView = null;
    target.resultPointNameTxt = null;
    target.yesBtn = null;
    target.useAllBtn = null;

    // Removing the listener also drops the target it captured, before the view reference itself is
    // released.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewHomeBtn.setOnClickListener(null);
    viewHomeBtn = null;
    viewPointNotUseBtn.setOnClickListener(null);
    viewPointNotUseBtn = null;
    viewYesBtn.setOnClickListener(null);
    viewYesBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewKey0Btn.setOnClickListener(null);
    viewKey0Btn = null;
    viewKey1Btn.setOnClickListener(null);
    viewKey1Btn = null;
    viewKey2Btn.setOnClickListener(null);
    viewKey2Btn = null;
    viewKey3Btn.setOnClickListener(null);
    viewKey3Btn = null;
    viewKey4Btn.setOnClickListener(null);
    viewKey4Btn = null;
    viewKey5Btn.setOnClickListener(null);
    viewKey5Btn = null;
    viewKey6Btn.setOnClickListener(null);
    viewKey6Btn = null;
    viewKey7Btn.setOnClickListener(null);
    viewKey7Btn = null;
    viewKey8Btn.setOnClickListener(null);
    viewKey8Btn = null;
    viewKey9Btn.setOnClickListener(null);
    viewKey9Btn = null;
    viewKeyNullBtn.setOnClickListener(null);
    viewKeyNullBtn = null;
    viewKeyBackBtn.setOnClickListener(null);
    viewKeyBackBtn = null;
  }
}
