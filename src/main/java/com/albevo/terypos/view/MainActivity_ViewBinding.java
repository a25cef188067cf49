/*
 * Connects MainActivity's layout to its fields and click handlers, and undoes that on unbind. The
 * constructor finds each view by id, stores sixteen of them in MainActivity fields, and attaches
 * debounced click listeners that call MainActivity methods. Each of the thirty-three views that
 * gets a listener is also kept in a private field here. unbind may run only once: it nulls the
 * activity fields first, then uses the private copies to remove every listener.
 */
package com.albevo.terypos.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albevo.terypos.R;

/**
 * A null target means the bindings are already cleared, which is how unbind detects a second call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; the listeners do not read this
   * field.
   */
  private MainActivity target;

  /**
   * Each private View field below holds a view that got a listener, so unbind can still reach it
   * after the matching activity field is nulled. Only six of them (clear, point, card, next, date
   * picker, cancel submit) also have an activity field; the other twenty-seven exist only here.
   */
  private View clearButtonView;

  private View pointButtonView;

  private View cardButtonView;

  private View nextButtonView;

  private View datePickerView;

  private View cancelSubmitButtonView;

  private View noButtonView;

  private View yesButtonView;

  private View submitButtonView;

  private View key0ButtonView;

  private View key1ButtonView;

  private View key2ButtonView;

  private View key3ButtonView;

  private View key4ButtonView;

  private View key5ButtonView;

  private View key6ButtonView;

  private View key7ButtonView;

  private View key8ButtonView;

  private View key9ButtonView;

  private View keyBackButtonView;

  private View agreeButtonView;

  private View cancelKey0ButtonView;

  private View cancelKey1ButtonView;

  private View cancelKey2ButtonView;

  private View cancelKey3ButtonView;

  private View cancelKey4ButtonView;

  private View cancelKey5ButtonView;

  private View cancelKey6ButtonView;

  private View cancelKey7ButtonView;

  private View cancelKey8ButtonView;

  private View cancelKey9ButtonView;

  private View cancelKeyBackButtonView;

  private View cancelNextButtonView;

  /**
   * Each required lookup throws if source has no view with that id, naming the quoted field or
   * method in the message. A layout without any of these views therefore fails here rather than
   * later with a null field.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // One local reused for every view that needs both a typed field and a listener.
    View view;
    // These four views only fill activity fields and get no listener, so unbind just nulls them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ConstraintLayout.class);
    target.qtyTxt = Utils.findRequiredViewAsType(source, R.id.qty_txt, "field 'qtyTxt'", TextView.class);
    target.paymentTxt = Utils.findRequiredViewAsType(source, R.id.payment_txt, "field 'paymentTxt'", TextView.class);
    // The view is found once, then cast for the activity field, so the same object becomes the
    // typed field and gets the listener. castView fails if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'clickClearBtn'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageButton.class);
    clearButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the first one, so a fast double tap runs clickClearBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class holds the constructor parameter target, not the field. Nulling
        // this.target alone would not release the activity, which is why unbind also removes each
        // listener.
        target.clickClearBtn();
      }
    });
    // Same pattern as the clear button: typed field, private copy, debounced listener calling
    // clickPointBtn.
    view = Utils.findRequiredView(source, R.id.point_btn, "field 'pointBtn' and method 'clickPointBtn'");
    target.pointBtn = Utils.castView(view, R.id.point_btn, "field 'pointBtn'", ImageButton.class);
    pointButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPointBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_btn, "field 'cardBtn' and method 'clickCardBtn'");
    target.cardBtn = Utils.castView(view, R.id.card_btn, "field 'cardBtn'", ImageButton.class);
    cardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardBtn();
      }
    });
    // The three popup containers are stored for the activity only; no listener is set here.
    target.popupView = Utils.findRequiredViewAsType(source, R.id.popup_view, "field 'popupView'", ConstraintLayout.class);
    target.pointPopupView = Utils.findRequiredViewAsType(source, R.id.point_popup_view, "field 'pointPopupView'", ConstraintLayout.class);
    target.cancelPopupView = Utils.findRequiredViewAsType(source, R.id.cancel_popup_view, "field 'cancelPopupView'", ConstraintLayout.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    // The next button passes the clicked view to clickPointYN. The submit button calls the same
    // method, so the argument is the only thing that tells the two apart.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'clickPointYN'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", ImageButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPointYN(p0);
      }
    });
    target.cancelSubTitleView = Utils.findRequiredViewAsType(source, R.id.cancel_sub_title_view, "field 'cancelSubTitleView'", TextView.class);
    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    // An ImageView, not a button, that still gets a debounced click listener calling dateClick.
    view = Utils.findRequiredView(source, R.id.date_picker, "field 'datePicker' and method 'dateClick'");
    target.datePicker = Utils.castView(view, R.id.date_picker, "field 'datePicker'", ImageView.class);
    datePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick();
      }
    });
    // The cancel submit button is bound as a TextView, both as field and as the click argument.
    view = Utils.findRequiredView(source, R.id.cancel_submit_btn, "field 'cancelSubmitBtn' and method 'cancelOKClick'");
    target.cancelSubmitBtn = Utils.castView(view, R.id.cancel_submit_btn, "field 'cancelSubmitBtn'", TextView.class);
    cancelSubmitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView for cancelOKClick; if the cast fails, the
        // error names doClick and cancelOKClick and the parameter positions.
        target.cancelOKClick(Utils.castParam(p0, "doClick", 0, "cancelOKClick", 0, TextView.class));
      }
    });
    // The no and yes buttons have no activity field; both call clickBagYN with the clicked view,
    // which is how that method can tell the answers apart.
    view = Utils.findRequiredView(source, R.id.no_btn, "method 'clickBagYN'");
    noButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBagYN(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yes_btn, "method 'clickBagYN'");
    yesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBagYN(p0);
      }
    });
    // The submit button shares clickPointYN with the next button.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'clickPointYN'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPointYN(p0);
      }
    });
    // The ten digit keys and the back key all call clickPhoneButton with the clicked view. None
    // has an activity field, and only the view passed in distinguishes which key was pressed.
    view = Utils.findRequiredView(source, R.id.key0_btn, "method 'clickPhoneButton'");
    key0ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key1_btn, "method 'clickPhoneButton'");
    key1ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key2_btn, "method 'clickPhoneButton'");
    key2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key3_btn, "method 'clickPhoneButton'");
    key3ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key4_btn, "method 'clickPhoneButton'");
    key4ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key5_btn, "method 'clickPhoneButton'");
    key5ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key6_btn, "method 'clickPhoneButton'");
    key6ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key7_btn, "method 'clickPhoneButton'");
    key7ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key8_btn, "method 'clickPhoneButton'");
    key8ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key9_btn, "method 'clickPhoneButton'");
    key9ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_back_btn, "method 'clickPhoneButton'");
    keyBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneButton(p0);
      }
    });
    // The agree button takes no argument; clickAgree is called alone.
    view = Utils.findRequiredView(source, R.id.agree_btn, "method 'clickAgree'");
    agreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgree();
      }
    });
    // A second keypad, keys 0 to 9 plus back, all calling clickCardCancelButton with the clicked
    // view, kept apart from the phone keypad's handler.
    view = Utils.findRequiredView(source, R.id.cancel_key0_btn, "method 'clickCardCancelButton'");
    cancelKey0ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key1_btn, "method 'clickCardCancelButton'");
    cancelKey1ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key2_btn, "method 'clickCardCancelButton'");
    cancelKey2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key3_btn, "method 'clickCardCancelButton'");
    cancelKey3ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key4_btn, "method 'clickCardCancelButton'");
    cancelKey4ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key5_btn, "method 'clickCardCancelButton'");
    cancelKey5ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key6_btn, "method 'clickCardCancelButton'");
    cancelKey6ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key7_btn, "method 'clickCardCancelButton'");
    cancelKey7ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key8_btn, "method 'clickCardCancelButton'");
    cancelKey8ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key9_btn, "method 'clickCardCancelButton'");
    cancelKey9ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_key_back_btn, "method 'clickCardCancelButton'");
    cancelKeyBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardCancelButton(p0);
      }
    });
    // Last binding: the cancel next button calls cancelHideClick with no argument.
    view = Utils.findRequiredView(source, R.id.cancel_next_btn, "method 'cancelHideClick'");
    cancelNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelHideClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so any later unbind throws even if something
    // below fails.
    this.target = null;

    // Nulling these sixteen fields lets the activity drop its references to the layout's views.
    target.recyclerView = null;
    target.emptyView = null;
    target.qtyTxt = null;
    target.paymentTxt = null;
    target.clearBtn = null;
    target.pointBtn = null;
    target.cardBtn = null;
    target.popupView = null;
    target.pointPopupView = null;
    target.cancelPopupView = null;
    target.phoneTxt = null;
    target.nextBtn = null;
    target.cancelSubTitleView = null;
    target.cancelTxt = null;
    target.datePicker = null;
    target.cancelSubmitBtn = null;

    // Removing the listener lets the view drop the anonymous class, which holds the activity,
    // before the private copy is nulled. The same pair of steps repeats for all thirty-three
    // views.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    pointButtonView.setOnClickListener(null);
    pointButtonView = null;
    cardButtonView.setOnClickListener(null);
    cardButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    datePickerView.setOnClickListener(null);
    datePickerView = null;
    cancelSubmitButtonView.setOnClickListener(null);
    cancelSubmitButtonView = null;
    noButtonView.setOnClickListener(null);
    noButtonView = null;
    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    key0ButtonView.setOnClickListener(null);
    key0ButtonView = null;
    key1ButtonView.setOnClickListener(null);
    key1ButtonView = null;
    key2ButtonView.setOnClickListener(null);
    key2ButtonView = null;
    key3ButtonView.setOnClickListener(null);
    key3ButtonView = null;
    key4ButtonView.setOnClickListener(null);
    key4ButtonView = null;
    key5ButtonView.setOnClickListener(null);
    key5ButtonView = null;
    key6ButtonView.setOnClickListener(null);
    key6ButtonView = null;
    key7ButtonView.setOnClickListener(null);
    key7ButtonView = null;
    key8ButtonView.setOnClickListener(null);
    key8ButtonView = null;
    key9ButtonView.setOnClickListener(null);
    key9ButtonView = null;
    keyBackButtonView.setOnClickListener(null);
    keyBackButtonView = null;
    agreeButtonView.setOnClickListener(null);
    agreeButtonView = null;
    // The cancel keypad views are released in the same way as the phone keypad above.
    cancelKey0ButtonView.setOnClickListener(null);
    cancelKey0ButtonView = null;
    cancelKey1ButtonView.setOnClickListener(null);
    cancelKey1ButtonView = null;
    cancelKey2ButtonView.setOnClickListener(null);
    cancelKey2ButtonView = null;
    cancelKey3ButtonView.setOnClickListener(null);
    cancelKey3ButtonView = null;
    cancelKey4ButtonView.setOnClickListener(null);
    cancelKey4ButtonView = null;
    cancelKey5ButtonView.setOnClickListener(null);
    cancelKey5ButtonView = null;
    cancelKey6ButtonView.setOnClickListener(null);
    cancelKey6ButtonView = null;
    cancelKey7ButtonView.setOnClickListener(null);
    cancelKey7ButtonView = null;
    cancelKey8ButtonView.setOnClickListener(null);
    cancelKey8ButtonView = null;
    cancelKey9ButtonView.setOnClickListener(null);
    cancelKey9ButtonView = null;
    cancelKeyBackButtonView.setOnClickListener(null);
    cancelKeyBackButtonView = null;
    // After this, every private view field is null, and a repeat call stops at the target check.
    cancelNextButtonView.setOnClickListener(null);
    cancelNextButtonView = null;
  }
}
