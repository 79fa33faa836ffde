// A stand-in for the unserved library ss.com.bannerslider (banner slider), written for this project.
package ss.com.bannerslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Shows the adapter's slides one at a time, one ImageView per slide, with a row of dots below
 * them. While on screen it moves to the next slide every interval ms when there is more than
 * one slide; after the last it goes back to the first only when looping is on.
 */
public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    private final FrameLayout slides;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int next = current + 1;
            if (next >= slides.getChildCount()) {
                if (!loopSlides) {
                    return;
                }
                next = 0;
            }
            showSlide(next);
            handler.postDelayed(this, interval);
        }
    };

    private OnSlideClickListener onSlideClickListener;
    private boolean loopSlides;
    private boolean animateIndicators;
    private int interval;
    private int current;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        slides = new FrameLayout(context);
        addView(slides, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    /**
     * Each slide is a plain ImageView stacked in one FrameLayout and shown only by switching
     * visibility, so in this stub the user cannot swipe between slides, unlike the library's
     * slider, which lets the user swipe from slide to slide.
     */
    public void setAdapter(SliderAdapter adapter) {
        slides.removeAllViews();
        indicators.removeAllViews();
        int dot = dp(8);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSlideClickListener != null) {
                        onSlideClickListener.onSlideClick(position);
                    }
                }
            });
            slides.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.onBindImageSlide(i, new ImageSlideViewHolder(imageView));

            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            View indicator = new View(getContext());
            indicator.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.setMargins(dot / 2, dot, dot / 2, dot);
            indicators.addView(indicator, params);
        }
        indicators.setVisibility(adapter.getItemCount() > 1 ? VISIBLE : GONE);
        current = 0;
        showSlide(0);
        restart();
    }

    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
        restart();
    }

    public void setInterval(int interval) {
        this.interval = interval;
        restart();
    }

    public void setAnimateIndicators(boolean animateIndicators) {
        this.animateIndicators = animateIndicators;
    }

    public void setOnSlideClickListener(OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }

    private void showSlide(int position) {
        current = position;
        for (int i = 0; i < slides.getChildCount(); i++) {
            // Hidden slides stay INVISIBLE rather than GONE so they are still laid out and load.
            slides.getChildAt(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
            View indicator = indicators.getChildAt(i);
            ((GradientDrawable) indicator.getBackground())
                    .setColor(i == position ? Color.WHITE : Color.GRAY);
            float scale = i == position ? 1.3f : 1f;
            if (animateIndicators) {
                indicator.animate().scaleX(scale).scaleY(scale).setDuration(200);
            } else {
                indicator.setScaleX(scale);
                indicator.setScaleY(scale);
            }
        }
    }

    private void restart() {
        handler.removeCallbacks(advance);
        if (isAttachedToWindow() && interval > 0 && slides.getChildCount() > 1) {
            handler.postDelayed(advance, interval);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
