/*
 * Turns a point lookup reply into the point search screen's result popup. The reply JSON is read
 * from the "response" bundle entry. On success the phone and the grouped point total are filled in
 * and the popup is shown. Every other outcome goes through showFailure, except a fail reply whose
 * failCode is "0", which shows nothing.
 */
package app.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.util.DebugLogger;

import com.google.gson.JsonParser;

import com.albevo.terypos.view.PointSearchActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class PointSearchHandler extends Handler {
    private final WeakReference<PointSearchActivity> weakReferenceActivity;

    public PointSearchHandler(PointSearchActivity activity) {
        weakReferenceActivity = new WeakReference<PointSearchActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PointSearchActivity activity = weakReferenceActivity.get();
        if (activity != null) {
            Bundle b = msg.getData();
            try {
                String response = "";
                if (b != null) response = b.getString("response");

                // A null, empty or error-page reply is treated as a failure without being parsed.
                if (response != null && !"".equals(response) && !response.contains("- Error report")) {
                    String result = JsonParser.parseString(response).getAsJsonObject().get("result").getAsString();
                    DebugLogger.debug("result ::::: " + result);

                    if (result != null && result.equals("success")) {
                        String phone = JsonParser.parseString(response).getAsJsonObject().get("userPhone").getAsString();
                        // pointScore arrives as text and is parsed to int so it can be grouped:
                        // "12345" displays as "12,345". Non-numeric text throws into the catch and
                        // shows the failure dialog.
                        int point = Integer.parseInt(JsonParser.parseString(response).getAsJsonObject().get("pointScore").getAsString());

                        activity.pointTitleTxt.setText(String.format(Locale.getDefault(), "%s", phone));
                        activity.pointTxt.setText(String.format(Locale.getDefault(), "%,d", point));
                        activity.popupView.setVisibility(View.VISIBLE);
                        // Consuming every touch keeps taps on the visible popup from reaching the
                        // views beneath it.
                        activity.popupView.setOnTouchListener((v, me) -> true);

                    } else if (result != null && result.equals("fail")) {

                        // Only a failCode of exactly "0" stays silent; any other code, or a reply
                        // with no failCode, shows the failure dialog.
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
     * Shared by every failure path; the dialog asks the user to check the phone number.
     */
    private void showFailure() {
        weakReferenceActivity.get().showSubmitDialog("포인트 조회 실패", "전화번호를 확인해주세요.");
    }
}
