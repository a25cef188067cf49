/*
 * Runs one point request on an AsyncTask background thread by calling the wrapped ServerRequest's
 * run directly, so no second thread is started.
 */
package app.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.albevo.terypos.item.PointItem;

/**
 * Without a type (or with type 0), looks the customer's points up; with one, uses the item's
 * usePoint and saves points for its payScore.
 */
public class PointSyncRequest extends AsyncTask<Void, Void, Void> {
    private final ServerRequest request;

    public PointSyncRequest(PointItem item, Handler handler) {
        this(item, 0, handler);
    }

    public PointSyncRequest(PointItem item, int type, Handler handler) {
        // Type 0 picks "point"; any other value, such as 1, picks "point/sync".
        request = new ServerRequest(type == 0 ? "point" : "point/sync", item, handler);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        request.run();
        return null;
    }
}
