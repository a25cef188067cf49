/*
 * Connects LoginActivity's username field, password field and login button to the activity,
 * sending password editor actions to pwEnter and login clicks to loginClick; unbind undoes this,
 * and only once.
 */
package com.albevo.terypos.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albevo.terypos.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View pwEditView;

  private View loginButtonView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.login_id_edt = Utils.findRequiredViewAsType(source, R.id.username, "field 'login_id_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'login_pw_edt' and method 'pwEnter'");
    target.login_pw_edt = Utils.castView(view, R.id.password, "field 'login_pw_edt'", EditText.class);
    pwEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.pwEnter(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'loginClick'");
    target.loginBtn = Utils.castView(view, R.id.login, "field 'loginBtn'", ImageButton.class);
    loginButtonView = view;
    // Utils.castView fails if the found view is not an ImageButton, so a change of the button's
    // type shows up at bind time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws. The listeners still hold the activity, so they
    // are cleared through the private view copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_id_edt = null;
    target.login_pw_edt = null;
    target.loginBtn = null;

    ((TextView) pwEditView).setOnEditorActionListener(null);
    pwEditView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
