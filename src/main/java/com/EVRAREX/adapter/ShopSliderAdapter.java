/*
 * Feeds product images to the banner slider: each slide's address is built by prefixing the item's
 * product image path with a fixed site root, and the slide count is the size of the list passed to
 * the constructor.
 */
package com.EVRAREX.adapter;

import com.EVRAREX.web_service.model.ProductImageResponse;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class ShopSliderAdapter extends SliderAdapter {

    List<ProductImageResponse.Datum> bannerArrayBeans = null;


    public ShopSliderAdapter(List<ProductImageResponse.Datum> bannerArrayBeans) {
        this.bannerArrayBeans = bannerArrayBeans;

    }

    @Override
    public int getItemCount() {
        return bannerArrayBeans.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        viewHolder.bindImageSlide("https://www.b2b-portal.example/"+bannerArrayBeans.get(position).getProductImage());


    }

}
