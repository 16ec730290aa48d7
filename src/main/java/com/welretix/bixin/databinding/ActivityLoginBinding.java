/*
 * Binds the activity_login layout: two TextView buttons, mobile and password EditTexts, a plain
 * View and a back ImageView under a LinearLayout root. The inflate overloads create the view tree
 * and pass its root to bind. bind checks the six ids in a fixed order and either returns a binding
 * holding every view or throws, naming the first id it could not find.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.bixin.R;

/** View binding for the activity_login layout. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fakeStatus;

  @NonNull
  public final ImageView icBack;

  /**
   * Reached only from bind, after each argument has been checked against null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView btnRegister, @NonNull EditText etMobile, @NonNull EditText etPassword,
      @NonNull View fakeStatus, @NonNull ImageView icBack) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.fakeStatus = fakeStatus;
    this.icBack = icBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind searches from the layout's own root; a
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If both et_mobile and et_password are
    // absent, only et_mobile is reported.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fake_status;
      View fakeStatus = rootView.findViewById(id);
      if (fakeStatus == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      // Casting the root means this layout's top element must stay a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnRegister, etMobile,
          etPassword, fakeStatus, icBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id is turned into its resource name for the message, which is thrown as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
