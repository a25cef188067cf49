/*
 * Posts a PointItem as JSON to the "point" path and hands the server's answer to the handler.
 */
package app.task;

import android.os.Handler;

import com.albevo.terypos.item.PointItem;

/**
 * Looks up a customer's points by store and phone.
 */
public class PointRequest extends ServerRequest {
    public PointRequest(PointItem item, Handler handler) {
        super("point", item, handler);
    }
}
