// A stand-in for the unserved library ss.com.bannerslider (banner slider), written for this project.
package ss.com.bannerslider.event;

/**
 * Told the position of a slide that was tapped.
 */
public interface OnSlideClickListener {

    void onSlideClick(int position);
}
