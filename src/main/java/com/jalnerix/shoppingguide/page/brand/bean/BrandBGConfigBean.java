/*
 * Holds four strings for the brand list background style: two images and two names. Each has a
 * plain getter and setter, with no checks or defaults.
 */
package com.jalnerix.shoppingguide.page.brand.bean;

/**
 * 品牌清单背景图样式 Bean
 */

public class BrandBGConfigBean {
   /**
    * bannerPic : string
    * navName : string
    * topBannerPic : string
    * topPageName : string
    */

   private String bannerPic;
   private String navName;
   private String topBannerPic;
   private String topPageName;

   /**
    * Each getter returns the stored value as set, so a field that was never set reads as null and
    * callers must handle that.
    */
   public String getBannerPic() {
      return bannerPic;
   }

   public void setBannerPic(String bannerPic) {
      this.bannerPic = bannerPic;
   }

   public String getNavName() {
      return navName;
   }

   public void setNavName(String navName) {
      this.navName = navName;
   }

   public String getTopBannerPic() {
      return topBannerPic;
   }

   public void setTopBannerPic(String topBannerPic) {
      this.topBannerPic = topBannerPic;
   }

   public String getTopPageName() {
      return topPageName;
   }

   public void setTopPageName(String topPageName) {
      this.topPageName = topPageName;
   }
}
