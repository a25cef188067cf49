/*
 * Adds a scanned product to the main screen's cart from a product lookup reply. The reply holds a
 * boolean "found" and the product under "_source", which is mapped to ProductItem using underscore
 * field names. A product with status 2 is added to the cart, or its existing line's quantity is
 * raised. The unit count is then recomputed and one unit's price is added to the running total
 * kept in paymentTxt. Not-found, unsellable, empty and failing replies each show a toast. In every
 * case the scan buffer is cleared, and the dialog and lookup flag are released half a second
 * later.
 */
package app.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import app.util.DebugLogger;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.albevo.terypos.R;
import com.albevo.terypos.base.BaseActivity;
import com.albevo.terypos.item.ProductItem;
import com.albevo.terypos.view.MainActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class ProductSearchHandler extends Handler {
    private final WeakReference<MainActivity> weakReferenceActivity;

    public ProductSearchHandler(MainActivity activity) {
        weakReferenceActivity = new WeakReference<MainActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        MainActivity activity = weakReferenceActivity.get();
        if (activity != null) {
            GsonBuilder builder = new GsonBuilder();
            // Maps underscore JSON names to camelCase fields, for example store_seq to storeSeq.
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            Gson jsonConverter = builder.create();

            Bundle b = msg.getData();
            try {
                String response = "";
                if (b != null) response = b.getString("response");

                if (response != null && !"".equals(response) && !response.contains("- Error report")) {
                    // A reply without a "found" member throws, and is handled the same way as a
                    // network failure, through reset.
                    boolean  result = JsonParser.parseString(response).getAsJsonObject().get("found").getAsBoolean();
                    DebugLogger.debug("result ::::: " + result);

                    if (result) {
                        JsonObject jo = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("_source");
                        ProductItem item = jsonConverter.fromJson(jo, ProductItem.class);

                        // Only status 2 is added to the cart; any other status shows the toast
                        // saying the product has been taken off sale.
                        if (item.getStatus() == 2) {
                            List<ProductItem> duplProducts = activity.products.stream()
                                    .filter(m -> m.getBarcode().equals(item.getBarcode()))
                                    .collect(Collectors.toList());


                            // qty is set to 1 before the duplicate check, so the price below
                            // always adds exactly one unit, even when an existing line is
                            // incremented.
                            item.setQty(1);
                            if (duplProducts.size() == 0) {
                                // Row numbers are 1-based: the fourth distinct product gets number
                                // 4.
                                item.setNumber(activity.products.size() + 1);
                                activity.products.add(item);
                                activity.cardBtn.setImageResource(R.mipmap.btn_pay_card_on);
                            } else {
                                // Matching is by barcode, and only the first match is incremented,
                                // so the cart keeps one line per barcode.
                                int idx = activity.products.indexOf(duplProducts.get(0));
                                ProductItem it = activity.products.get(idx);
                                it.setQty(it.getQty() + 1);
                            }

                            // The total is read back from the displayed text: "12,000" strips to
                            // "12000". Empty or non-numeric text makes parseInt throw into the
                            // catch after the cart has already been updated.
                            String totalStr = activity.paymentTxt.getText().toString().replaceAll("[^0-9]", "");
                            int originPrice = Integer.parseInt(totalStr);


                            // Counts units, not lines: two of one barcode plus one of another
                            // shows 3.
                            activity.qtyTxt.setText(String.format(Locale.getDefault(), "%,d", activity.products.stream().mapToInt(i -> i.getQty()).sum()));

                            if (item.getEventList().size() > 0) {
                                // Use the first event whose period covers the current time
                                Date nowDate = new Date();
                                boolean hasValue = false;
                                int eventIndex = 0;
                                for (int i = 0; i < item.getEventList().size(); i++) {
                                    try {
                                        // The start date parses to midnight, and the end date is
                                        // padded with 235959, so an event covers its whole last
                                        // day. Events whose dates fail to parse are skipped, and
                                        // the first event covering now wins.
                                        Date startDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(item.getEventList().get(i).getStartDate());
                                        Date endDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(item.getEventList().get(i).getEndDate() + "235959");

                                        if (nowDate.compareTo(startDate) >= 0 && nowDate.compareTo(endDate) <= 0) {
                                            hasValue = true;
                                            eventIndex = i;
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // An active event's price wins. Otherwise sellPrice is used,
                                // falling back to costPrice when sellPrice is 0 or negative. For
                                // example, with 12,000 shown and a sellPrice of 3,000, the text
                                // becomes 15,000.
                                if (hasValue)
                                    activity.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", originPrice + item.getEventList().get(eventIndex).getSellPrice() * item.getQty()));
                                else
                                    activity.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", originPrice + (item.getSellPrice() > 0 ? item.getSellPrice() * item.getQty() : item.getCostPrice() * item.getQty())));


                            } else {

                                activity.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", originPrice + (item.getSellPrice() > 0 ? item.getSellPrice() * item.getQty() : item.getCostPrice() * item.getQty())));

                            }

                            // Redraws the cart list, because products was changed in place.
                            activity.adapter.notifyDataSetChanged();
                        } else {

                            Toast toast = Toast.makeText(activity, "해당 상품은 판매중지된 상품입니다.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        // scanBuffer still holds the scanned code here, since it is cleared only
                        // in finally.
                        Toast toast = Toast.makeText(activity, activity.scanBuffer + "\n바코드를 확인하고 다시 스캔해주세요.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    reset();
                }
            } catch (Exception e) {
                DebugLogger.debug(e.getMessage());
                reset();
            } finally {
                // The activity's dialog and lookupInProgress flag stay in place for 500 ms after
                // each reply before being released.
                new Handler().postDelayed(() -> {
                    activity.dismissDialog();
                    activity.lookupInProgress = false;
                }, 500);
                // Cleared at once, so the next scan builds a fresh code while the delayed release
                // is still pending.
                activity.scanBuffer = "";
                // Re-applies BaseActivity's immersive flags after every reply.
                activity.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.IMMERSIVE_FLAGS);
            }

        }
    }

    /**
     * Only shows a toast about the failed lookup and the connection; the cart and totals are left
     * as they are.
     */
    private void reset() {
        Toast toast = Toast.makeText(weakReferenceActivity.get(), "상품 조회에 실패했습니다.\n인터넷연결을 확인해주세요.", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
