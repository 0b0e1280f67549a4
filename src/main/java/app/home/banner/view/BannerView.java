/*
 * Contract for a banner carousel view: it receives a list of banners to display, can hide them,
 * and can show a loading state.
 */
package app.home.banner.view;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean;

import java.util.ArrayList;

import mvp.view.LoadingView;

/**
 * 轮播图
 */
public interface BannerView extends LoadingView {
    /**
     * 显示轮播图
     * @param bannerList 轮播图列表
     */
    void showBanners(ArrayList<BannerBean> bannerList);

    void hideBanners();


    void showLoading();
}
