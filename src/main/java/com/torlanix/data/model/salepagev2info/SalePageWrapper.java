/*
 * A sale page as the server's sale-page endpoint sends it (field names as on the wire), with the
 * getters the product page and the SKU picker read.
 */
package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.promotionprice.PromotionPrice;
import com.torlanix.data.model.salepage.RegularOrderProvider;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageSmartTagData;
import com.torlanix.data.model.salepagegroup.SalePageGroup;
import com.torlanix.product.data.BundleInfoData;
import com.torlanix.product.data.SalePageAddOnsInfo;
import com.torlanix.product.data.SalePageReviewPreview;
import com.torlanix.product.data.SpecChartViewData;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import option.SalePageOption;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * No constructor or setter writes these fields, so each keeps what deserialization put there: 0 or
 * false for an absent primitive, null for an absent object. The getters below then differ. Text
 * and list getters mostly turn null into empty text or an empty list, price getters turn it into
 * BigDecimal.ZERO, and the other object getters pass null through.
 */
public class SalePageWrapper {
    private int salePageId;
    private int shopCategoryId;
    private String title;
    private String shopCategoryText;
    private String statusDef;
    /**
     * All six prices are read through orZero, so a page sent without, say, maxSuggestPrice reports
     * 0 rather than null, and a caller cannot tell an absent price from a real zero.
     */
    private BigDecimal price;
    private BigDecimal suggestPrice;
    private BigDecimal minPrice;
    private BigDecimal maxPrice;
    private BigDecimal minSuggestPrice;
    private BigDecimal maxSuggestPrice;
    private List<SKUPropertySet> skuPropertySetList;
    private List<Major> majorList;
    private List<SalePageImage> imageList;
    private List<SalePageImage> mainImageList;
    /**
     * getPointsPayPairs gives an empty list when the pairs are absent, whatever isPointsPayProduct
     * says; the two are not checked against each other here.
     */
    private List<PointsPayPair> pointsPayPairs;
    /**
     * This is the one list whose getter passes null through: getPromotionPriceList returns the
     * field as it is.
     */
    private List<PromotionPrice> promotionPriceList;
    /**
     * There is no default for this field, so getSoldOutActionType may return null.
     */
    private String soldOutActionType;
    private boolean isShowStockQty;
    private boolean hasSku;
    private boolean isPointsPayProduct;
    private boolean isSalePageBundle;
    private boolean isShareToBuy;
    /**
     * Kept as the server's text; isHiddenSalePage compares it with Hidden exactly and
     * case-sensitively, so hidden in another casing, or null, reads as false.
     */
    private String kind;
    private TorlanixDate sellingStartDateTime;
    // What the product page's first screen shows besides the price: trades order list, sold count, videos,
    // purchase-extra threshold, store pickup, display tags, listing start, group, delivery.
    private boolean isShowTradesOrderList;
    private String tradesOrderListUri;
    private boolean isDisplayExcludeECouponDiscount;
    private boolean isShowSoldQty;
    /**
     * An absent count reads 0, and getSoldQty returns it whether or not isShowSoldQty is set.
     */
    private int soldQty;
    private String firstScreenLeadingYoutubeURL;
    private String firstScreenTailingYoutubeURL;
    private boolean isPurchaseExtra;
    /**
     * Read through orZero, so with no threshold sent the getter gives 0 whatever
     * getIsPurchaseExtra says.
     */
    private BigDecimal purchaseExtraAmountThreshold;
    private boolean isEnableBookingPickupDate;
    /**
     * prepareDays and locationId are plain ints that read 0 when absent, while the pickup window
     * dates beside them stay null.
     */
    private int prepareDays;
    private TorlanixDate availablePickupStartDateTime;
    private TorlanixDate availablePickupEndDateTime;
    private int locationId;
    private List<DisplayTagGroup> displayTagGroups;
    private TorlanixDate listingStartDateTime;
    private boolean isShowSellingStartDateTime;
    private boolean isComingSoon;
    private SalePageGroup salePageGroup;
    /**
     * Pay profile types stay plain strings, an empty list when absent; nothing here parses them
     * into a type.
     */
    private List<String> payProfileTypeList;
    private String freeShippingTag;
    // The rows that the first screen lists with the page: outfits, add-on outfits, smart tags, promotion activities,
    // and the ids of the sale pages recommended beside it.
    private List<SalePageOption> salePageOptions;
    private List<SalePageOption> salePageAddOns;
    private SalePageSmartTagData smartTagData;
    private List<ProductApplicableActivityDetailModel> applicableActivities;
    private List<String> recommendSalePageIds;
    // What the page hands its first screen as arguments: tags, features, ads, review summary, regular-order provider,
    // spec chart, add-ons and bundle entries.
    private List<String> tags;
    private List<String> descriptions;
    private List<String> ads;
    private SalePageReviewPreview reviewPreview;
    private RegularOrderProvider regularOrderProvider;
    private SpecChartViewData specChart;
    private SalePageAddOnsInfo addOnsInfo;
    private List<BundleInfoData> bundleInfo;

    public int getSalePageId() { return salePageId; }

    public int getShopCategoryId() { return shopCategoryId; }

    /**
     * Null text becomes empty, so the title and the shop category text are never null; other text
     * getters, such as getStatusDef, pass null through.
     */
    public String getTitle() { return title == null ? "" : title; }

    public String getShopCategoryText() { return shopCategoryText == null ? "" : shopCategoryText; }

    public String getStatusDef() { return statusDef; }

    public BigDecimal getPrice() { return orZero(price); }

    public BigDecimal getSuggestPrice() { return orZero(suggestPrice); }

    public BigDecimal getMinPrice() { return orZero(minPrice); }

    public BigDecimal getMaxPrice() { return orZero(maxPrice); }

    public BigDecimal getMinSuggestPrice() { return orZero(minSuggestPrice); }

    public BigDecimal getMaxSuggestPrice() { return orZero(maxSuggestPrice); }

    public List<SKUPropertySet> getSKUPropertySetList() { return orEmpty(skuPropertySetList); }

    public List<Major> getMajorList() { return orEmpty(majorList); }

    public List<SalePageImage> getImageList() { return orEmpty(imageList); }

    public List<SalePageImage> getMainImageList() { return orEmpty(mainImageList); }

    public List<PointsPayPair> getPointsPayPairs() { return orEmpty(pointsPayPairs); }

    public List<PromotionPrice> getPromotionPriceList() { return promotionPriceList; }

    public String getSoldOutActionType() { return soldOutActionType; }

    public boolean isShowStockQty() { return isShowStockQty; }

    /**
     * The getter's name (hasSKU) differs from the field's (hasSku), but both stand for the same
     * flag.
     */
    public boolean hasSKU() { return hasSku; }

    public boolean isPointsPayProduct() { return isPointsPayProduct; }

    /** Whether the page sells a bundle, bought on its bundle web page. */
    public boolean isSalePageBundle() { return isSalePageBundle; }

    /** Whether the page is sold only to shoppers who shared it first. */
    public boolean isShareToBuy() { return isShareToBuy; }

    /** Whether the page is a hidden one, opened only by its code. */
    public boolean isHiddenSalePage() { return "Hidden".equals(kind); }

    /** When the page goes on sale; null when the server sends no time. */
    public TorlanixDate getSellingStartDateTime() { return sellingStartDateTime; }

    public boolean isShowTradesOrderList() { return isShowTradesOrderList; }

    /**
     * As with getTitle, a missing URI comes back as empty text, not null.
     */
    public String getTradesOrderListUri() { return tradesOrderListUri == null ? "" : tradesOrderListUri; }

    public boolean isDisplayExcludeECouponDiscount() { return isDisplayExcludeECouponDiscount; }

    public boolean isShowSoldQty() { return isShowSoldQty; }

    public int getSoldQty() { return soldQty; }

    /**
     * Both YouTube URLs are null when the server sends none.
     */
    public String getFirstScreenLeadingYoutubeURL() { return firstScreenLeadingYoutubeURL; }

    public String getFirstScreenTailingYoutubeURL() { return firstScreenTailingYoutubeURL; }

    /**
     * This is the only boolean getter with a get prefix; it reads the isPurchaseExtra field.
     */
    public boolean getIsPurchaseExtra() { return isPurchaseExtra; }

    public BigDecimal getPurchaseExtraAmountThreshold() { return orZero(purchaseExtraAmountThreshold); }

    public boolean isEnableBookingPickupDate() { return isEnableBookingPickupDate; }

    public int getPrepareDays() { return prepareDays; }

    public TorlanixDate getAvailablePickupStartDateTime() { return availablePickupStartDateTime; }

    public TorlanixDate getAvailablePickupEndDateTime() { return availablePickupEndDateTime; }

    public int getLocationId() { return locationId; }

    /**
     * Lists such as the display tag groups and the options below fall back to empty, but
     * getSmartTagData, getReviewPreview and the other single-object getters may return null.
     */
    public List<DisplayTagGroup> getDisplayTagGroups() { return orEmpty(displayTagGroups); }

    public TorlanixDate getListingStartDateTime() { return listingStartDateTime; }

    public boolean isShowSellingStartDateTime() { return isShowSellingStartDateTime; }

    /** Whether the page is shown as coming soon before it goes on sale. */
    public boolean enableIsComingSoon() { return isComingSoon; }

    /**
     * The group is held in its card form directly, with no SalePageGroup.fromMWeb step, and is
     * null when the server sends none.
     */
    public SalePageGroup getSalePageGroup() { return salePageGroup; }

    public List<String> getPayProfileTypeList() { return orEmpty(payProfileTypeList); }

    public String getFreeShippingTag() { return freeShippingTag; }

    public List<SalePageOption> getSalePageOptions() { return orEmpty(salePageOptions); }

    public List<SalePageOption> getSalePageAddOns() { return orEmpty(salePageAddOns); }

    public SalePageSmartTagData getSmartTagData() { return smartTagData; }

    public List<ProductApplicableActivityDetailModel> getApplicableActivities() { return orEmpty(applicableActivities); }

    /**
     * Recommended ids arrive as strings, not ints like salePageId, so they need parsing before
     * they can be compared with getSalePageId.
     */
    public List<String> getRecommendSalePageIds() { return orEmpty(recommendSalePageIds); }

    public List<String> getTags() { return orEmpty(tags); }

    public List<String> getDescriptions() { return orEmpty(descriptions); }

    public List<String> getAds() { return orEmpty(ads); }

    public SalePageReviewPreview getReviewPreview() { return reviewPreview; }

    public RegularOrderProvider getRegularOrderProvider() { return regularOrderProvider; }

    public SpecChartViewData getSpecChart() { return specChart; }

    public SalePageAddOnsInfo getAddOnsInfo() { return addOnsInfo; }

    public List<BundleInfoData> getBundleInfo() { return orEmpty(bundleInfo); }

    /**
     * Example: a page sent with a price but no suggestPrice gives getPrice the value that was sent
     * and getSuggestPrice BigDecimal.ZERO.
     */
    private static BigDecimal orZero(BigDecimal value) { return value == null ? BigDecimal.ZERO : value; }

    /**
     * A null field gives the shared immutable Collections.emptyList(), which rejects add. A
     * non-null field returns the wrapper's own list, so changes made through it reach the wrapper.
     */
    private static <T> List<T> orEmpty(List<T> list) { return list == null ? Collections.emptyList() : list; }
}
