// A stand-in for the unserved library ss.com.bannerslider (banner slider), written for this project.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;
import ss.com.bannerslider.Slider;

/**
 * Holds the image view of one slide.
 */
public class ImageSlideViewHolder {

    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Loads the url into this slide's image view through the service given to Slider.init.
     */
    public void bindImageSlide(String url) {
        ImageLoadingService service = Slider.getImageLoadingService();
        if (service == null) {
            throw new IllegalStateException("Call Slider.init(ImageLoadingService) before binding slides");
        }
        service.loadImage(url, imageView);
    }
}
