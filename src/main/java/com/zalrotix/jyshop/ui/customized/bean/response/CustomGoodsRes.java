/*
 * Holds a result made of a titalCount int, a list of ClassifyBean entries and a list of
 * ProductListBean entries, all reached through plain getter and setter pairs. The outer class
 * implements IJsonObj and Serializable, and both nested classes implement Serializable, so Java
 * serialization of a whole result succeeds when the List implementations and any values placed in
 * Object-typed fields are serializable too. No accessor checks or copies anything: setters keep
 * the reference they are given and getters return that same reference. Fields typed Object accept
 * any value, so readers must test the runtime type before casting.
 */
package com.zalrotix.jyshop.ui.customized.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * Carries no logic, and the three top-level fields are independent, so nothing keeps titalCount in
 * step with the lists.
 */
public class CustomGoodsRes implements IJsonObj, Serializable {

    /**
     * Primitive int, so it reads 0 until set, and an unset count looks the same as a real count of
     * zero.
     */
    private int titalCount;
    /**
     * Null until setClassify runs, so code that iterates it must handle null as well as an empty
     * list.
     */
    private List<ClassifyBean> classify;
    /**
     * Same rules as classify: null until assigned, and the list object is stored rather than
     * copied.
     */
    private List<ProductListBean> productList;

    /**
     * Returns the stored number, not the size of productList; with titalCount 35 and a list of 10
     * entries, this still returns 35.
     */
    public int getTitalCount() {
        return titalCount;
    }

    public void setTitalCount(int titalCount) {
        this.titalCount = titalCount;
    }

    /**
     * Hands out the live list, so adding or removing entries through the result changes this
     * object as well.
     */
    public List<ClassifyBean> getClassify() {
        return classify;
    }

    /**
     * Passing null puts the field back to its unset state; an empty list and null stay distinct.
     */
    public void setClassify(List<ClassifyBean> classify) {
        this.classify = classify;
    }

    /**
     * Returns the same list object that setProductList received, or null if it was never called.
     */
    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Later edits to the caller's list stay visible here, since only the reference is kept.
     */
    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Static nested class, so entries can be created without an enclosing CustomGoodsRes instance.
     */
    public static class ClassifyBean implements Serializable {

        /**
         * Reads 0 until set, like the other int fields; nothing here checks that ids are unique
         * across the list.
         */
        private int id;
        private String name;
        /**
         * Kept as text; no date parsing or time zone handling happens in this class.
         */
        private String createTime;
        private String createName;
        /**
         * pageInfo and productBrands are typed Object, so any value fits and callers must check
         * the runtime type before casting.
         */
        private Object pageInfo;
        private Object productBrands;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        /**
         * Casting the result to the wrong type throws ClassCastException at the call site, not
         * here.
         */
        public Object getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(Object pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Returns null when unset, otherwise the value last passed to setProductBrands, with no
         * conversion.
         */
        public Object getProductBrands() {
            return productBrands;
        }

        public void setProductBrands(Object productBrands) {
            this.productBrands = productBrands;
        }
    }

    /**
     * Product entry with seventy fields: four int, two double, five String and fifty-nine Object,
     * each with one getter and one setter in field order.
     */
    public static class ProductListBean implements Serializable {

        /**
         * An unset productId reads 0, so an entry with no id and one whose id is 0 cannot be told
         * apart.
         */
        private int productId;
        private Object userId;
        private Object productNumber;
        private Object labelId;
        /**
         * name is one of the five String fields, while the neighbouring labelId and showScore are
         * Object.
         */
        private String name;
        private Object showScore;
        /**
         * A double holds the nearest binary value to a decimal price, so 19.9 is stored
         * approximately, and an unset price reads 0.0.
         */
        private double showPrice;
        private Object introduce;
        /**
         * picImg is a String, while coverImg and longPicImg are Object, so only picImg can be used
         * as text without a cast.
         */
        private String picImg;
        private Object showInShelve;
        /**
         * createTime is a String, whereas shelveTime, updateTime and releaseDate are Object and
         * may hold any type.
         */
        private String createTime;
        private Object createBy;
        private Object shelveTime;
        private Object shelveBy;
        private Object updateTime;
        private Object updateBy;
        private Object searchKey;
        private Object remarks;
        /**
         * tradePrice is Object, unlike showPrice, so arithmetic on it needs a type check and cast
         * first.
         */
        private Object tradePrice;
        private Object describe;
        private Object productStock;
        private Object stockNotice;
        private Object releaseDate;
        /**
         * Stored as int rather than boolean, so any int value is accepted, and an unset value
         * reads 0.
         */
        private int isCustomized;
        private Object productColour;
        private Object productSize;
        private Object ifInvoice;
        private Object status;
        private Object totalPoints;
        /**
         * This pageInfo is a separate field from the one in ClassifyBean; the two classes share no
         * state.
         */
        private Object pageInfo;
        private Object filePathList;
        private Object initialColorSizes;
        private Object saleVolume;
        private Object osCategoryId;
        /**
         * Accessors for bCategoryId and bCategoryName are named getBCategoryId and
         * getBCategoryName; under JavaBeans naming, two leading capitals keep the property names
         * as BCategoryId and BCategoryName, which differ from the field names.
         */
        private Object bCategoryId;
        private Object bCategoryName;
        private Object packingList;
        private Object afterService;
        private Object basicGuarantee;
        private Object inventoryCount;
        private Object release;
        private Object isDiscount;
        /**
         * saleVolume and salesVolume are two distinct Object fields, and setting one leaves the
         * other untouched.
         */
        private Object salesVolume;
        private Object specAttributes;
        private Object productColorList;
        private Object categoryName;
        private Object twoParentId;
        private Object oneParentId;
        private Object coverImg;
        private Object longPicImg;
        /**
         * vido, colorPictureList and customAttributes are Object, so any nested structure they
         * hold is untyped and needs runtime type checks.
         */
        private Object vido;
        private Object colorPictureList;
        private Object customAttributes;
        /**
         * Defaults to 0.0, so an unset freight looks the same as a freight of zero.
         */
        private double freight;
        private Object provinceId;
        private Object provinceName;
        private Object cityId;
        private Object cityName;
        private Object shopName;
        /**
         * monthlySales is the only int among the sales fields; saleVolume, salesVolume and
         * totalSales are Object.
         */
        private int monthlySales;
        private Object totalSales;
        private Object brandId;
        private Object brandName;
        /**
         * A String on the product entry, unrelated to the url field that the request classes set
         * in their constructors.
         */
        private String url;
        private Object activityFlag;
        private Object shopDecorationProductId;
        /**
         * isNew is an int reading 0 until set, while isFollow beside it is Object.
         */
        private int isNew;
        private Object isFollow;
        /**
         * pcUrl and url are separate String fields, so an entry can carry two link values.
         */
        private String pcUrl;
        private Object prcIndex;

        /**
         * Accessors below follow field order one to one and do no validation, conversion or
         * copying.
         */
        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(Object productNumber) {
            this.productNumber = productNumber;
        }

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getShowScore() {
            return showScore;
        }

        public void setShowScore(Object showScore) {
            this.showScore = showScore;
        }

        /**
         * Returns the stored double unchanged; no rounding is applied here.
         */
        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public Object getIntroduce() {
            return introduce;
        }

        public void setIntroduce(Object introduce) {
            this.introduce = introduce;
        }

        /**
         * Returns null when unset, as the other String getters do.
         */
        public String getPicImg() {
            return picImg;
        }

        public void setPicImg(String picImg) {
            this.picImg = picImg;
        }

        public Object getShowInShelve() {
            return showInShelve;
        }

        public void setShowInShelve(Object showInShelve) {
            this.showInShelve = showInShelve;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getShelveTime() {
            return shelveTime;
        }

        public void setShelveTime(Object shelveTime) {
            this.shelveTime = shelveTime;
        }

        public Object getShelveBy() {
            return shelveBy;
        }

        public void setShelveBy(Object shelveBy) {
            this.shelveBy = shelveBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(Object searchKey) {
            this.searchKey = searchKey;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(Object tradePrice) {
            this.tradePrice = tradePrice;
        }

        public Object getDescribe() {
            return describe;
        }

        public void setDescribe(Object describe) {
            this.describe = describe;
        }

        public Object getProductStock() {
            return productStock;
        }

        public void setProductStock(Object productStock) {
            this.productStock = productStock;
        }

        public Object getStockNotice() {
            return stockNotice;
        }

        public void setStockNotice(Object stockNotice) {
            this.stockNotice = stockNotice;
        }

        public Object getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(Object releaseDate) {
            this.releaseDate = releaseDate;
        }

        /**
         * Returns the raw int; this class gives no meaning to particular values.
         */
        public int getIsCustomized() {
            return isCustomized;
        }

        public void setIsCustomized(int isCustomized) {
            this.isCustomized = isCustomized;
        }

        public Object getProductColour() {
            return productColour;
        }

        public void setProductColour(Object productColour) {
            this.productColour = productColour;
        }

        public Object getProductSize() {
            return productSize;
        }

        public void setProductSize(Object productSize) {
            this.productSize = productSize;
        }

        public Object getIfInvoice() {
            return ifInvoice;
        }

        public void setIfInvoice(Object ifInvoice) {
            this.ifInvoice = ifInvoice;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(Object totalPoints) {
            this.totalPoints = totalPoints;
        }

        public Object getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(Object pageInfo) {
            this.pageInfo = pageInfo;
        }

        public Object getFilePathList() {
            return filePathList;
        }

        public void setFilePathList(Object filePathList) {
            this.filePathList = filePathList;
        }

        public Object getInitialColorSizes() {
            return initialColorSizes;
        }

        public void setInitialColorSizes(Object initialColorSizes) {
            this.initialColorSizes = initialColorSizes;
        }

        public Object getSaleVolume() {
            return saleVolume;
        }

        public void setSaleVolume(Object saleVolume) {
            this.saleVolume = saleVolume;
        }

        public Object getOsCategoryId() {
            return osCategoryId;
        }

        public void setOsCategoryId(Object osCategoryId) {
            this.osCategoryId = osCategoryId;
        }

        /**
         * Renaming the field does not rename this accessor, and bean tools take the property name
         * from the method name.
         */
        public Object getBCategoryId() {
            return bCategoryId;
        }

        public void setBCategoryId(Object bCategoryId) {
            this.bCategoryId = bCategoryId;
        }

        public Object getBCategoryName() {
            return bCategoryName;
        }

        public void setBCategoryName(Object bCategoryName) {
            this.bCategoryName = bCategoryName;
        }

        public Object getPackingList() {
            return packingList;
        }

        public void setPackingList(Object packingList) {
            this.packingList = packingList;
        }

        public Object getAfterService() {
            return afterService;
        }

        public void setAfterService(Object afterService) {
            this.afterService = afterService;
        }

        public Object getBasicGuarantee() {
            return basicGuarantee;
        }

        public void setBasicGuarantee(Object basicGuarantee) {
            this.basicGuarantee = basicGuarantee;
        }

        public Object getInventoryCount() {
            return inventoryCount;
        }

        public void setInventoryCount(Object inventoryCount) {
            this.inventoryCount = inventoryCount;
        }

        public Object getRelease() {
            return release;
        }

        public void setRelease(Object release) {
            this.release = release;
        }

        public Object getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(Object isDiscount) {
            this.isDiscount = isDiscount;
        }

        public Object getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(Object salesVolume) {
            this.salesVolume = salesVolume;
        }

        public Object getSpecAttributes() {
            return specAttributes;
        }

        public void setSpecAttributes(Object specAttributes) {
            this.specAttributes = specAttributes;
        }

        public Object getProductColorList() {
            return productColorList;
        }

        public void setProductColorList(Object productColorList) {
            this.productColorList = productColorList;
        }

        public Object getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(Object categoryName) {
            this.categoryName = categoryName;
        }

        public Object getTwoParentId() {
            return twoParentId;
        }

        public void setTwoParentId(Object twoParentId) {
            this.twoParentId = twoParentId;
        }

        public Object getOneParentId() {
            return oneParentId;
        }

        public void setOneParentId(Object oneParentId) {
            this.oneParentId = oneParentId;
        }

        public Object getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(Object coverImg) {
            this.coverImg = coverImg;
        }

        public Object getLongPicImg() {
            return longPicImg;
        }

        public void setLongPicImg(Object longPicImg) {
            this.longPicImg = longPicImg;
        }

        public Object getVido() {
            return vido;
        }

        public void setVido(Object vido) {
            this.vido = vido;
        }

        public Object getColorPictureList() {
            return colorPictureList;
        }

        public void setColorPictureList(Object colorPictureList) {
            this.colorPictureList = colorPictureList;
        }

        public Object getCustomAttributes() {
            return customAttributes;
        }

        public void setCustomAttributes(Object customAttributes) {
            this.customAttributes = customAttributes;
        }

        /**
         * Summing freight with showPrice gives a double, so 19.9 + 5.0 yields approximately 24.9
         * within floating-point precision.
         */
        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public Object getShopName() {
            return shopName;
        }

        public void setShopName(Object shopName) {
            this.shopName = shopName;
        }

        /**
         * Returns 0 until setMonthlySales runs, since the field is a primitive int.
         */
        public int getMonthlySales() {
            return monthlySales;
        }

        public void setMonthlySales(int monthlySales) {
            this.monthlySales = monthlySales;
        }

        public Object getTotalSales() {
            return totalSales;
        }

        public void setTotalSales(Object totalSales) {
            this.totalSales = totalSales;
        }

        public Object getBrandId() {
            return brandId;
        }

        public void setBrandId(Object brandId) {
            this.brandId = brandId;
        }

        public Object getBrandName() {
            return brandName;
        }

        public void setBrandName(Object brandName) {
            this.brandName = brandName;
        }

        /**
         * Returns the String as stored; nothing here checks that it is a well-formed address.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(Object activityFlag) {
            this.activityFlag = activityFlag;
        }

        public Object getShopDecorationProductId() {
            return shopDecorationProductId;
        }

        public void setShopDecorationProductId(Object shopDecorationProductId) {
            this.shopDecorationProductId = shopDecorationProductId;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public Object getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(Object isFollow) {
            this.isFollow = isFollow;
        }

        /**
         * Same as getUrl: the raw String, or null if never set.
         */
        public String getPcUrl() {
            return pcUrl;
        }

        public void setPcUrl(String pcUrl) {
            this.pcUrl = pcUrl;
        }

        /**
         * Last accessor pair; prcIndex, like every Object field, is null until set.
         */
        public Object getPrcIndex() {
            return prcIndex;
        }

        public void setPrcIndex(Object prcIndex) {
            this.prcIndex = prcIndex;
        }
    }
}
