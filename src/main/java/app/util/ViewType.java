/*
 * Gives each cart row kind a fixed int code, so header rows (0) and product rows (1) can be told
 * apart by number.
 */
package app.util;

/**
 * Cart list row types. The header is the row at position 0.
 */
public enum ViewType {
    header(0),
    main(1);

    private final int typeCode;

    ViewType(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
