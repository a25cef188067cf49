/*
 * Posts a SaleItem to "sale/" plus the type, so type 0 goes to "sale/0" and 1 to "sale/1".
 */
package app.task;

import android.os.Handler;

import com.albevo.terypos.item.SaleItem;

/**
 * Stores a sale: type 0 for a sale, 1 for a cancelled card payment.
 */
public class SaleRequest extends ServerRequest {
    public SaleRequest(SaleItem item, int type, Handler handler) {
        super("sale/" + type, item, handler);
    }
}
