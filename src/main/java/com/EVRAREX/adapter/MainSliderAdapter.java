/*
 * Feeds dashboard banners to the banner slider. The slide count is the banner list size, and each
 * slide binds the fixed base URL plus that banner's image path.
 */
package com.EVRAREX.adapter;

import com.EVRAREX.web_service.model.GetDashboardResponseBean;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainSliderAdapter extends SliderAdapter {
    List<GetDashboardResponseBean.DataBean.BannerArrayBean> bannerArrayBeans = null;

    public MainSliderAdapter(List<GetDashboardResponseBean.DataBean.BannerArrayBean> bannerArrayBeans) {
        this.bannerArrayBeans = bannerArrayBeans;
    }

    @Override
    public int getItemCount() {
        return bannerArrayBeans.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        String bannerUrl = "https://www.shop-portal.example/" + bannerArrayBeans.get(position).getBannerImage();
        viewHolder.bindImageSlide(bannerUrl);
    }
}
