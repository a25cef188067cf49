/*
 * Gives each screen started for a result a fixed request code; results are matched by these
 * numbers, so the codes must stay distinct.
 */
package app.util;

/**
 * Request codes for startActivityForResult. 1 is kept for the card terminal app.
 */
public enum ActivityRequest {
    PointUseActivity(2),
    CardActivity(3);

    private final int requestCode;

    ActivityRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
