// A stand-in for the unserved library ss.com.bannerslider (banner slider), written for this project.
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Loads slide images into the slider's image views; set once with Slider.init.
 */
public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
