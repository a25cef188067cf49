/*
 * Handles the two server replies of the point payment screen; which one is chosen by step when the
 * handler is built. With step 0, a successful reply shows the customer's phone and balance. When
 * that balance is positive, it also switches the activity to point payment and records its limits.
 * With any other step, success is taken as approval: a SaleItem is built for the whole cart and
 * sent with SaleRequest. Both steps share the failure handling, and only a fail reply with
 * failCode "0" shows no dialog.
 */
package app.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.task.SaleRequest;
import app.util.DebugLogger;
import app.util.PrefHelper;

import com.google.gson.JsonParser;

import com.albevo.terypos.item.SaleItem;
import com.albevo.terypos.view.PointUseActivity;

import org.apache.commons.lang3.math.NumberUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PointUseHandler extends Handler {
    private final WeakReference<PointUseActivity> weakReferenceActivity;

    // 0: point lookup, otherwise: submit the sale
    private int step = 0;
    /**
     * Leaves step at 0, so every reply is handled as the point lookup.
     */
    public PointUseHandler(PointUseActivity activity) {
        weakReferenceActivity = new WeakReference<PointUseActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PointUseActivity activity = weakReferenceActivity.get();
        if (activity != null) {
            Bundle b = msg.getData();
            try {
                String response = "";
                if (b != null) response = b.getString("response");

                if (response != null && !"".equals(response) && !response.contains("- Error report")) {
                    String result = JsonParser.parseString(response).getAsJsonObject().get("result").getAsString();
                    DebugLogger.debug("result ::::: " + result);

                    if (result != null && result.equals("success")) {
                        if (step == 0) {
                            String phone = JsonParser.parseString(response).getAsJsonObject().get("userPhone").getAsString();
                            String point = JsonParser.parseString(response).getAsJsonObject().get("pointScore").getAsString();
                            String usePossiblePoint = JsonParser.parseString(response).getAsJsonObject().get("pointUsePossibleScore").getAsString();
                            // NumberUtils.toInt returns 0 for null or non-numeric text, so a bad
                            // pointScore becomes a zero balance rather than an exception.
                            int score = NumberUtils.toInt(point, 0);

                            // Only a positive balance sets paymentType to 1 and records
                            // availablePoint and minUsePoint. minUsePoint comes from
                            // pointUsePossibleScore and is 0 if that is unparsable. With a zero
                            // balance the phone and "0" are still shown, but those activity fields
                            // keep their earlier values.
                            if (score > 0) {
                                activity.resultPointNameTxt.setText(String.format(Locale.getDefault(), "%s", phone));
                                activity.resultPointTxt.setText(String.format(Locale.getDefault(), "%s", score));
                                activity.paymentType = 1;
                                activity.availablePoint = score;
                                activity.minUsePoint = NumberUtils.toLong(usePossiblePoint, 0L);
                            } else {
                                activity.resultPointNameTxt.setText(String.format(Locale.getDefault(), "%s", phone));
                                activity.resultPointTxt.setText(String.format(Locale.getDefault(), "%s", score));
                            }

                            // Both branches then hide the title and phone entry, show the result
                            // and the use-all button, and clear the typed phone.
                            activity.titleContentView.setVisibility(View.INVISIBLE);
                            activity.titleTelContent.setVisibility(View.GONE);
                            activity.resultPointView.setVisibility(View.VISIBLE);
                            activity.useAllBtn.setVisibility(View.VISIBLE);
                            activity.phoneTxt.setText("");

                        } else {
                            activity.popupView.setVisibility(View.GONE);
                            activity.submitPopupView.setVisibility(View.VISIBLE);
                            // Consumes touches so the views under the confirmation popup cannot be
                            // tapped.
                            activity.submitPopupView.setOnTouchListener((view, event) -> true);

                            try {
                                // One timestamp feeds both the sale key and regDate. A store seq
                                // of 7 gives a saleSeq of 7_ followed by the fourteen-digit time.
                                String today = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                                SaleItem saleItem = new SaleItem();
                                saleItem.setSaleSeq(PrefHelper.getStoreSeq(activity) + "_" + today);
                                saleItem.setStoreSeq(PrefHelper.getStoreSeq(activity));
                                saleItem.setRegDate(today);
                                saleItem.setItems(activity.products);
                                saleItem.setPayment(activity.totalPrice);
                                // payment and usePoint both receive totalPrice, so the whole cart
                                // total is recorded as paid in points.
                                saleItem.setUsePoint(activity.totalPrice);

                                // Any exception while building or sending the sale is only logged,
                                // and the confirmation popup stays visible.
                                new SaleRequest(saleItem, 0, null).start();

                            } catch (Exception e) {
                                e.printStackTrace();
                                DebugLogger.debug(e.getMessage());
                            }
                        }

                    } else if (result != null && result.equals("fail")) {
                        if (JsonParser.parseString(response).getAsJsonObject().get("failCode") != null) {
                            String failCode = JsonParser.parseString(response).getAsJsonObject().get("failCode").getAsString();
                            if (!failCode.equals("0")) {
                                showFailure();
                            }
                        } else {
                            showFailure();
                        }
                    } else {
                        showFailure();
                    }
                } else {
                    showFailure();
                }
            } catch (Exception e) {
                DebugLogger.debug(e.getMessage());
                showFailure();
            }

        }
    }

    /**
     * The field initialiser runs first and step is then overwritten, so a nonzero value here
     * routes success replies to the sale submission.
     */
    public PointUseHandler(PointUseActivity activity, int step) {
        weakReferenceActivity = new WeakReference<PointUseActivity>(activity);
        this.step = step;
    }

    /**
     * Shared by every failure path; the dialog asks the user to check the phone number and the
     * points.
     */
    private void showFailure() {
        weakReferenceActivity.get().showSubmitDialog("포인트 실패", "전화번호와 포인트를 확인해주세요.");
    }

}
