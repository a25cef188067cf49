/*
 * Connects a PointSearchActivity to the views of its layout and routes that layout's button clicks
 * to the activity's methods. The constructor looks up each view by id inside source and stores
 * some of them in the activity's fields. It also puts a debounced click listener on the submit,
 * home, back and keypad buttons. The button views are kept in this object so that unbind can
 * detach their listeners later. Create the binding once, after the layout is in place, and call
 * unbind once; a second unbind throws.
 */
package com.albevo.terypos.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albevo.terypos.R;

/**
 * Implements Unbinder, so whoever creates this binding gets back a handle whose unbind call undoes
 * the wiring.
 */
public class PointSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  private PointSearchActivity target;

  /**
   * Each button view is kept here because the listener must be removed in unbind; most of these
   * buttons have no field on the activity, so this is the only reference held.
   */
  private View viewSubmitBtn;

  private View viewHomeBtn;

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

  private View viewKeyBackBtn;

  private View viewBackBtn;

  public PointSearchActivity_ViewBinding(final PointSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is absent from source or the view
    // is not a TextView, and the description string is used in that message.
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    // Submit is looked up once and used twice: cast into the activity's submitBtn field and given
    // the click listener that calls submitClick.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submitClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", ImageButton.class);
    viewSubmitBtn = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with a previous debounced click, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    target.popupView = Utils.findRequiredViewAsType(source, R.id.popup_view, "field 'popupView'", ConstraintLayout.class);
    target.pointTitleTxt = Utils.findRequiredViewAsType(source, R.id.point_title_txt, "field 'pointTitleTxt'", TextView.class);
    target.pointTxt = Utils.findRequiredViewAsType(source, R.id.point_txt, "field 'pointTxt'", TextView.class);
    // home_btn has no field on the activity; it only triggers backClick.
    view = Utils.findRequiredView(source, R.id.home_btn, "method 'backClick'");
    viewHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    // All ten digit keys and key_back share keyClick and pass the clicked view, so the activity
    // tells the keys apart by view id.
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
    view = Utils.findRequiredView(source, R.id.key_back_btn, "method 'keyClick'");
    viewKeyBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keyClick(v);
      }
    });
    // back_btn, unlike home_btn, calls clickBackBtn.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'clickBackBtn'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBackBtn();
      }
    });
  }

  @Override
  public void unbind() {
    PointSearchActivity target = this.target;
    // Guards against a second unbind; the target is cleared before anything else, so a later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is being torn
    // down.
    target.phoneTxt = null;
    target.submitBtn = null;
    target.popupView = null;
    target.pointTitleTxt = null;
    target.pointTxt = null;

    // The anonymous listeners hold the activity through the captured target, so each must be
    // removed from its view before the view reference is dropped.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewHomeBtn.setOnClickListener(null);
    viewHomeBtn = null;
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
    viewKeyBackBtn.setOnClickListener(null);
    viewKeyBackBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
