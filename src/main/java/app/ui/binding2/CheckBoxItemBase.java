package app.ui.binding2;

import android.view.View;

import androidx.databinding.r_2;

import app.models.sections.AttachmentEntity;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Base for a checkbox row bound to one AttachmentEntity; item stays null until it is assigned.
 */
public abstract class CheckBoxItemBase extends r_2 {

  public static final int NO_ID;

  public AttachmentEntity item;

  public final MaterialCheckBox checkBox;

  static {
    NO_ID = 0;
  }

  public CheckBoxItemBase(
      View root,
      MaterialCheckBox checkBox) {

    super(
        0,
        root,
        null);
    this.checkBox =
        checkBox;
  }
}
