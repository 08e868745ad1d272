package com.velbelia.modules;

// Interfaz común de los módulos de anuncios
public interface AdInterface
{
// Enumeradores
    enum BannerType
    {
        /**
         * Wrappers map each case to a native banner code explicitly (BOTTOM 0, TOP 1, FULLSCREEN
         * 2), so reordering the enum does not change those codes.
         */
        BOTTOM,
        FULLSCREEN,
        TOP
    }

// Métodos
    void loadBanner(BannerType bannerType, String parameter);
    void showBanner(BannerType bannerType, String parameter);
    void hideBanner(BannerType bannerType, String parameter);
    void loadVideo();
    void showVideo();
    void showOffersWall();
    void requestCoins();
};
