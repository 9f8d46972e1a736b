// Stand-in for android-gif-drawable's GifDrawable (its native decoder cannot load on the JVM): a
// drawable made from the resource's image, with the loop-count and speed setters the splash calls.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) {
            throw new IOException("Cannot decode resource " + id);
        }
    }

    /** A still image has no frames to loop. */
    public void setLoopCount(int loopCount) {
    }

    /** A still image has no frames to pace. */
    public void setSpeed(float factor) {
    }
}
