/*
 * loadWithCorners turns the dp radii into pixels, then downloads, decodes and rounds on a
 * two-thread pool. It posts the result to the main thread, where it is set only if the view's tag
 * still holds the same address; loadWithRadius uses one radius for all four corners.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from their addresses off the main thread and shows them, with the corners
 * rounded as asked (radii in dp). A view keeps the address it was last asked for, so a late
 * answer for an older address is dropped.
 */
public class ImageUtil {

    private static final ExecutorService loader = Executors.newFixedThreadPool(2);
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void loadWithRadius(String url, ImageView view, float radius) {
        loadWithCorners(url, view, radius, radius, radius, radius);
    }

    public static void loadWithCorners(final String url, final ImageView view, float topLeft, float topRight,
                                       float bottomRight, float bottomLeft) {
        // The tag is set before the empty check, so a null or empty address still cancels an
        // earlier load into this view; the current picture stays. Other uses of this view's tag
        // clash with the check.
        view.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        // Path.addRoundRect takes an x and a y radius per corner, clockwise from the top left,
        // hence each value twice; 4 dp at density 3 becomes 12 px.
        final float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        for (int i = 0; i < radii.length; i++) {
            radii[i] *= density;
        }
        loader.execute(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = round(BitmapFactory.decodeStream(in), radii);
            } catch (Exception e) {
                // Any failure to open or read the address drops the load silently and leaves the
                // view as it was.
                return;
            }
            main.post(() -> {
                // A null bitmap from a failed decode still passes this check and clears the view.
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap round(Bitmap source, float[] radii) {
        if (source == null) {
            return null;
        }
        // The source is drawn through a clamped shader inside the rounded path, so pixels outside
        // the corners stay transparent.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }
}
