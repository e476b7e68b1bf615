/*
 * Dialog click listener that dismisses the dialog on any button press; the variant number picks a
 * switch branch, and both branches end in dismiss.
 */
package app.imageedit;

import android.content.DialogInterface;

import com.branelor.imageeditor.ImageEditorActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction: 0 selects the first case, and any other value selects the default
     * case.
     */
    public final int variant;

    public DismissClickListener(int i) {
        this.variant = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (variant) {
            case 0:
                int i2 = ImageEditorActivity.DEFAULT_THUMBNAIL_POSITIONS;
                dialogInterface.dismiss();
                return;
            default:
                int i3 = ImageEditorActivity.DEFAULT_THUMBNAIL_POSITIONS;
                dialogInterface.dismiss();
                return;
        }
    }
}
