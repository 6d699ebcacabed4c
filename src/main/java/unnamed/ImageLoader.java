package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image off the main thread and sets it on its view on the main thread.
 */
public final class ImageLoader {
    public static void load(String url, ImageView view) {
        new Thread(() -> {
            try (Response response = SharedHelpers.getHttpClient().okHttp().newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap != null) {
                    MainThreadRunner.post(new TaskRunnable(4, view, bitmap));
                }
            } catch (Exception e) {
                AppLog.warn("ImageLoader", "load error " + e);
            }
        }).start();
    }
}
