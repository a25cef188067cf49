/*
 * Asks the server for "product/" plus the id with no body, so HttpURLConnection sends it as a GET.
 */
package app.task;

import android.os.Handler;

/**
 * Looks a product document up by its id: the barcode, "_", the store seq.
 */
public class ProductRequest extends ServerRequest {
    public ProductRequest(String id, Handler handler) {
        super("product/" + id, null, handler);
    }
}
