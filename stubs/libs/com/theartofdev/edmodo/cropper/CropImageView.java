// Stand-in for the image-cropping library's CropImageView: no registry here serves that library.
// Written from the app's calls only (the image editor): a View that shows a bitmap with a crop rectangle
// the user can move and resize, crops it (now or off the main thread), rotates it by quarter turns and
// loads an image from a Uri.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows one bitmap scaled to fit and centred in the view, with an optional shaded crop rectangle
 * that touches can move or resize and that is kept in the bitmap's pixels. It also crops, rotates
 * and decodes images for the image editor. Decoding from a Uri and the asynchronous crop run on
 * one shared daemon worker thread, and their results reach the two listeners on the main thread. A
 * decoded image is dropped if another image was set or cleared meanwhile. In the library,
 * CropImageView is a FrameLayout and its Guidelines also has ON_TOUCH; in this stub it is a plain
 * View and Guidelines has only OFF and ON.
 */
public class CropImageView extends View {

    /** Whether the rule-of-thirds lines are drawn inside the crop rectangle. */
    public enum Guidelines { OFF, ON }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** What an asynchronous crop hands back: the cropped bitmap, or the error. */
    public static final class CropResult {
        /**
         * This result carries only the cropped bitmap, the error and the crop rectangle. The
         * library's CropResult also gives the original bitmap and uri, a saved uri, the crop
         * points, the rotation and the sample size.
         */
        private final Bitmap bitmap;
        private final Exception error;
        private final Rect cropRect;

        CropResult(Bitmap bitmap, Exception error, Rect cropRect) {
            this.bitmap = bitmap;
            this.error = error;
            this.cropRect = cropRect;
        }

        public Bitmap getBitmap() { return bitmap; }
        public Exception getError() { return error; }
        public boolean isSuccessful() { return error == null; }
        public Rect getCropRect() { return cropRect; }
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crop-image-worker");
        t.setDaemon(true);
        return t;
    });
    private static final int MAX_DECODE_SIDE = 2048;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /** The crop rectangle in the bitmap's pixels. */
    private final RectF crop = new RectF();

    private Bitmap bitmap;
    private boolean showCropOverlay;
    private Guidelines guidelines = Guidelines.ON;
    private OnSetImageUriCompleteListener uriListener;
    private OnCropImageCompleteListener cropListener;
    private int loadSerial;

    // touch state: -1 none, 0..3 a corner (left-top, right-top, right-bottom, left-bottom), 4 move
    private int dragMode = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(Color.argb(170, 255, 255, 255));
        guidePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    // ---- image ----

    public void setImageBitmap(Bitmap bm) {
        loadSerial++;
        bitmap = bm;
        resetCrop();
        invalidate();
    }

    /** Decodes the image off the main thread (scaled down to at most 2048 px a side), then shows it. */
    public void setImageUriAsync(final Uri uri) {
        final int serial = ++loadSerial;
        final Context context = getContext().getApplicationContext();
        WORKER.execute(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try {
                if (uri == null) throw new IllegalArgumentException("no image uri");
                decoded = decode(context, uri);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            main.post(() -> {
                if (serial != loadSerial) return; // a newer image was set meanwhile
                if (result != null) {
                    bitmap = result;
                    loadSerial = serial;
                    resetCrop();
                    invalidate();
                }
                if (uriListener != null) uriListener.onSetImageUriComplete(this, uri, failure);
            });
        });
    }

    private static Bitmap decode(Context context, Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / options.inSampleSize > MAX_DECODE_SIDE
                || bounds.outHeight / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bm;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bm = BitmapFactory.decodeStream(in, null, options);
        }
        if (bm == null) throw new IllegalStateException("cannot decode image " + uri);
        return bm;
    }

    public void clearImage() {
        loadSerial++;
        bitmap = null;
        crop.setEmpty();
        invalidate();
    }

    /** Turns the image (and the crop rectangle with it) by a multiple of 90 degrees. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        int turns = ((degrees / 90) % 4 + 4) % 4;
        if (turns == 0) return;
        Matrix m = new Matrix();
        m.setRotate(turns * 90f);
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(r);
        m.postTranslate(-r.left, -r.top); // keep the turned image at the origin
        Bitmap rotated = rotatePixels(bitmap, turns);
        m.mapRect(crop);
        bitmap = rotated;
        clampCrop();
        invalidate();
    }

    /** The bitmap turned clockwise by {@code turns} quarter turns, pixel by pixel. */
    private static Bitmap rotatePixels(Bitmap src, int turns) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int ow = turns == 2 ? w : h, oh = turns == 2 ? h : w;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx, ny;
                if (turns == 1) { nx = h - 1 - y; ny = x; }
                else if (turns == 2) { nx = w - 1 - x; ny = h - 1 - y; }
                else { nx = y; ny = w - 1 - x; }
                out[ny * ow + nx] = in[y * w + x];
            }
        }
        return Bitmap.createBitmap(out, ow, oh, Bitmap.Config.ARGB_8888);
    }

    // ---- crop ----

    /** The crop rectangle in the image's pixels, or null when there is no image. */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        Rect r = new Rect();
        crop.round(r);
        return r;
    }

    /** Sets the crop rectangle in the image's pixels; null means the whole image. */
    public void setCropRect(Rect rect) {
        if (rect == null) {
            resetCrop();
        } else {
            crop.set(rect);
            clampCrop();
        }
        invalidate();
    }

    /** The part of the image inside the crop rectangle, or null when there is no image. */
    public Bitmap getCroppedImage() {
        return crop(bitmap, getCropRect());
    }

    /** Crops off the main thread and hands the result to the crop-complete listener. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect rect = getCropRect();
        WORKER.execute(() -> {
            Bitmap out = null;
            Exception error = null;
            try {
                out = crop(source, rect);
                if (out == null) throw new IllegalStateException("no image to crop");
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(out, error, rect);
            main.post(() -> {
                if (cropListener != null) cropListener.onCropImageComplete(this, result);
            });
        });
    }

    private static Bitmap crop(Bitmap source, Rect rect) {
        if (source == null || rect == null || rect.width() <= 0 || rect.height() <= 0) return null;
        if (rect.left == 0 && rect.top == 0 && rect.width() == source.getWidth() && rect.height() == source.getHeight()) {
            return source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        return Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
    }

    private void resetCrop() {
        if (bitmap == null) crop.setEmpty();
        else crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    private void clampCrop() {
        if (bitmap == null) { crop.setEmpty(); return; }
        crop.sort();
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) resetCrop();
    }

    // ---- overlay ----

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean show) {
        if (showCropOverlay != show) {
            showCropOverlay = show;
            invalidate();
        }
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines == null ? Guidelines.OFF : guidelines;
        invalidate();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        uriListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    // ---- drawing and touch ----

    /** Fits the image in the view, centred, and keeps the inverse for touches. */
    private boolean layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return false;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(getPaddingLeft() + (w - bitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (h - bitmap.getHeight() * scale) / 2f);
        imageMatrix.invert(inverse);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!layoutImage()) return;
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        if (!showCropOverlay) return;
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        RectF c = new RectF(crop);
        imageMatrix.mapRect(c);
        canvas.drawRect(image.left, image.top, image.right, c.top, shadePaint);
        canvas.drawRect(image.left, c.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, c.top, c.left, c.bottom, shadePaint);
        canvas.drawRect(c.right, c.top, image.right, c.bottom, shadePaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = c.left + c.width() * i / 3f;
                float y = c.top + c.height() * i / 3f;
                canvas.drawLine(x, c.top, x, c.bottom, guidePaint);
                canvas.drawLine(c.left, y, c.right, y, guidePaint);
            }
        }
        canvas.drawRect(c, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showCropOverlay || !layoutImage()) return super.onTouchEvent(event);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p); // into image pixels
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hit(p[0], p[1]);
                lastX = p[0];
                lastY = p[1];
                if (dragMode >= 0 && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return dragMode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode < 0) return false;
                drag(p[0] - lastX, p[1] - lastY);
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = dragMode >= 0;
                dragMode = -1;
                return was;
            default:
                return dragMode >= 0;
        }
    }

    /** Which part of the crop rectangle a touch at (x, y), in image pixels, takes hold of. */
    private int hit(float x, float y) {
        float[] scale = new float[9];
        imageMatrix.getValues(scale);
        float slop = 24 * getResources().getDisplayMetrics().density / scale[Matrix.MSCALE_X];
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= slop && Math.abs(y - corners[i][1]) <= slop) return i;
        }
        return crop.contains(x, y) ? 4 : -1;
    }

    private void drag(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float min = Math.max(8f, Math.min(w, h) / 10f);
        if (dragMode == 4) {
            dx = Math.max(-crop.left, Math.min(dx, w - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, h - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        if (dragMode == 0 || dragMode == 3) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - min));
        if (dragMode == 1 || dragMode == 2) crop.right = Math.min(w, Math.max(crop.right + dx, crop.left + min));
        if (dragMode == 0 || dragMode == 1) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - min));
        if (dragMode == 2 || dragMode == 3) crop.bottom = Math.min(h, Math.max(crop.bottom + dy, crop.top + min));
    }
}
