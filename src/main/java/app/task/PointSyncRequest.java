package app.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.albevo.terypos.item.PointItem;

/**
 * Without a type (or with type 0), looks the customer's points up; with one, uses the item's
 * usePoint and saves points for its payScore.
 */
public class PointSyncRequest extends AsyncTask<Void, Void, Void> {
    private final PointItem item;
    private final int type;
    private final Handler handler;

    public PointSyncRequest(PointItem item, Handler handler) {
        this(item, 0, handler);
    }

    public PointSyncRequest(PointItem item, int type, Handler handler) {
        this.item = item;
        this.type = type;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ServerRequest.send(type == 0 ? "point" : "point/sync", item, handler);
        return null;
    }
}
