/*
 * Describes one shop entry for a list: an id, a type code, a sku string, display strings for price
 * and item count, and int resource ids for the icon, plates, backgrounds, button image and sticker
 * texts. The constructor stores every field as given, with no checks. Each field also has a
 * setter, so any value can be replaced after construction.
 */
package com.jalsario.words.model;

public class ShopItem implements ListItem {

    /**
     * These are the codes compared against getType. The constructor accepts any int, so a value
     * outside 0 to 2 is stored unchanged.
     */
    public static int SHOP_ITEM_TYPE_NON_CONSUMABLE = 0;
    public static int SHOP_ITEM_TYPE_VIDEO = 1;
    public static int SHOP_ITEM_TYPE_GEMS = 2;

    private int id;
    /**
     * Holds one of the SHOP_ITEM_TYPE_* codes above, 0, 1 or 2, when callers use them.
     */
    private int type;
    private String sku;
    private int icon;
    private int itemCountPlate;
    private int btnBackground;
    /**
     * Price and item count are kept as ready-made strings, so no arithmetic is done on them here.
     */
    private String price;
    private String itemCount;
    private int stickerFreeText;
    private int stickerBundleText;
    private int itemBackground;
    private int btnImage;

    public ShopItem(int id, int type, String sku, int icon, int itemCountPlate, int btnBackground,
                    String price, String itemCount, int stickerFreeText, int stickerBundleText, int itemBackground, int btnImage) {
        this.id = id;
        this.type = type;
        this.sku = sku;
        this.icon = icon;
        this.itemCountPlate = itemCountPlate;
        this.btnBackground = btnBackground;
        this.price = price;
        this.itemCount = itemCount;
        this.stickerFreeText = stickerFreeText;
        this.stickerBundleText = stickerBundleText;
        this.itemBackground = itemBackground;
        this.btnImage = btnImage;
    }

    public int getBtnBackground() {
        return btnBackground;
    }

    public int getBtnImage() {
        return btnImage;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public int getId() {
        return id;
    }

    public int getItemBackground() {
        return itemBackground;
    }

    public String getItemCount() {
        return itemCount;
    }

    public int getItemCountPlate() {
        return itemCountPlate;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public int getStickerBundleText() {
        return stickerBundleText;
    }

    public int getStickerFreeText() {
        return stickerFreeText;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean isEquals(ListItem item) {
        // Matches by id only, so two entries with id 2 count as equal even if their sku, price or
        // type differ.
        return this.id == item.getId();
    }

    public void setBtnBackground(int btnBackground) {
        this.btnBackground = btnBackground;
    }

    public void setBtnImage(int btnImage) {
        this.btnImage = btnImage;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemCountPlate(int itemCountPlate) {
        this.itemCountPlate = itemCountPlate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStickerBundleText(int stickerBundleText) {
        this.stickerBundleText = stickerBundleText;
    }

    public void setStickerFreeText(int stickerFreeText) {
        this.stickerFreeText = stickerFreeText;
    }

    public void setType(int type) {
        this.type = type;
    }
}
