/*
 * Pairs a gift kind with a count of items. GEMS is the only kind defined, and neither field can
 * change after construction.
 */
package com.jalsario.words.model;

public class CasinoGift {

    public enum CasinoGiftType {
        GEMS
    }

    private CasinoGiftType type;
    private int itemsCount;

    public CasinoGift(CasinoGiftType type, int itemsCount) {
        this.type = type;
        this.itemsCount = itemsCount;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public CasinoGiftType getType() {
        return type;
    }
}
