package com.branelor.imageeditor;

/** Entry point of the activity component that injects ImageEditorActivity. */
public interface ImageEditorActivityEntryPoint {
    void injectImageEditorActivity(ImageEditorActivity imageEditorActivity);
}
