// Stand-in for android-gif-drawable's GifImageView, whose native decoder can't load under
// Robolectric: a plain ImageView that shows the image's first frame.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    /**
     * Only constructor here, unlike the library's class, which also takes Context alone.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
