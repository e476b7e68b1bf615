/*
 * Abstract binding that holds the views of a form. It has a back button, a code input, an OTP view
 * and next, resend and submit buttons, grouped under root, content, phone and OTP layouts. The
 * constructor only stores the views a subclass hands it, and that subclass maps them from the
 * layout and supplies the binding logic. Every field is final, so the views stay fixed for the
 * life of the binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailFormBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageButton backButton;

  public final Button resendButton;

  public final MaterialButton submitButton;

  public final ConstraintLayout otpLayout;

  public final ConstraintLayout phoneLayout;

  /**
   * The subclass's e-mail check reads this field's text, and the subclass attaches its text
   * watcher here.
   */
  public final TextInputEditText codeInput;

  public final ImageView logoView;

  public final OtpView otpView;

  public final MaterialButton nextButton;

  public final ConstraintLayout contentLayout;

  public EmailFormBase(View root, ConstraintLayout rootLayout, AppCompatImageButton backButton, Button resendButton, MaterialButton submitButton, ConstraintLayout otpLayout, ConstraintLayout phoneLayout, TextInputEditText codeInput, ImageView logoView, OtpView otpView, MaterialButton nextButton, ConstraintLayout contentLayout) {
    super(null, root, 0);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.resendButton = resendButton;
    this.submitButton = submitButton;
    this.otpLayout = otpLayout;
    this.phoneLayout = phoneLayout;
    this.codeInput = codeInput;
    this.logoView = logoView;
    this.otpView = otpView;
    this.nextButton = nextButton;
    this.contentLayout = contentLayout;
  }
}
