/*
 * Drives the point payment screen as MainActivity starts it: a CHIPS and bag cart of 1,550, then a
 * phone typed on the keypad and looked up on the stub server. Tests use points in full, over the
 * total, in part or out of range. They then read the stub's balance and stored sales, or the
 * result the screen returns. The partial and back results are fed into the saved main screen to
 * see what it does next.
 */
package com.albevo.terypos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albevo.terypos.R;
import com.albevo.terypos.item.PointItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PointUseActivityTest extends PosTestSupport {
    /**
     * Kept from pointUse so a test can hand the point screen's result back to the same main
     * screen, along with the intent that screen started.
     */
    private MainActivity main;
    private Intent request;

    /** A cart of chips and a bag (1,550), the point button, and the phone looked up. */
    private PointUseActivity pointUse(String digits) throws Exception {
        main = openMain(MainActivityTest.CHIPS);
        click(content(main), R.id.point_btn);
        click(content(main), R.id.yes_btn);
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        PointUseActivity activity = open(PointUseActivity.class, request);
        assertEquals("결제금액 : 1,550원", ((android.widget.TextView) activity.findViewById(R.id.payment_txt)).getText().toString());

        // An empty digits string submits with no phone typed.
        type(content(activity), "", digits);
        click(content(activity), R.id.submit_btn);
        return activity;
    }

    private static void use(PointUseActivity activity, String points) {
        type(content(activity), "", points);
        click(content(activity), R.id.submit_btn);
        // yes_btn confirms the use in the screen's popup.
        click(content(activity), R.id.yes_btn);
    }

    @Test
    public void aFullPointPaymentUsesThePointsAndStoresTheSale() throws Exception {
        PointUseActivity activity = pointUse("12345678");
        waitFor(() -> activity.resultPointView.getVisibility() == View.VISIBLE);
        assertEquals("5000", activity.resultPointTxt.getText().toString());

        // key_null_btn fills in the whole 1,550 due as the points to use.
        click(content(activity), R.id.key_null_btn);
        assertEquals("1550", activity.phoneTxt.getText().toString());
        click(content(activity), R.id.submit_btn);
        click(content(activity), R.id.yes_btn);

        waitFor(() -> activity.submitPopupView.getVisibility() == View.VISIBLE);
        waitFor(() -> server.sales().size() == 1);
        // The balance expected is 5,000 − 1,550 = 3,450, and one sale is stored with usePoint
        // 1550.
        assertEquals(3450, server.customer(STORE_SEQ, "01012345678").get("pointScore").getAsInt());
        assertEquals(1550, server.sales().get(0).get("usePoint").getAsInt());
    }

    @Test
    public void pointsOverTheTotalPayTheTotalInFull() throws Exception {
        PointUseActivity activity = pointUse("12345678");
        // paymentType becomes 1 once a known phone's lookup has answered; for an unknown phone it
        // stays 0.
        waitFor(() -> activity.paymentType == 1);
        // 3,000 is more than the 1,550 due, yet only 1,550 is used.
        use(activity, "3000");

        waitFor(() -> server.sales().size() == 1);
        assertEquals(1550, server.sales().get(0).get("usePoint").getAsInt());
        assertEquals(3450, server.customer(STORE_SEQ, "01012345678").get("pointScore").getAsInt());
    }

    @Test
    public void aPartialPaymentGoesBackAndTheRestIsPaidByCard() throws Exception {
        PointUseActivity activity = pointUse("12345678");
        waitFor(() -> activity.paymentType == 1);
        use(activity, "1000");

        // Using 1,000 points leaves 550 to pay. The screen finishes with result code 2 and a
        // PointItem carrying both amounts.
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        PointItem item = new Gson().fromJson(result.getStringExtra("point"), PointItem.class);
        assertEquals("550", item.getPayScore());
        assertEquals("1000", item.getUsePoint());

        // Result code 2 at the main screen starts CardActivity, passing the same phone in its
        // point extra.
        shadowOf(main).receiveResult(request, 2, result);
        ShadowActivity.IntentForResult card = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CardActivity.class.getName(), card.intent.getComponent().getClassName());
        assertEquals("01012345678", new Gson().fromJson(card.intent.getStringExtra("point"), PointItem.class).getUserPhone());
    }

    @Test
    public void pointsOverTheBalanceOrUnderTheMinimumOrAnUnknownPhoneShowDialogs() throws Exception {
        PointUseActivity activity = pointUse("12345678");
        waitFor(() -> activity.paymentType == 1);
        // 6,000 is over the 5,000 balance. A dialog opens as soon as the last key is pressed, and
        // the typed amount is dropped.
        type(content(activity), "", "6000");
        assertEquals("포인트", dialogTitle());
        assertEquals("", activity.phoneTxt.getText().toString());

        use(activity, "500");
        assertEquals("오류", dialogTitle());
        // 500 points are refused with an error, and the balance stays at 5,000.
        assertEquals(5000, server.customer(STORE_SEQ, "01012345678").get("pointScore").getAsInt());

        PointUseActivity unknown = pointUse("99998888");
        waitFor(() -> "포인트 실패".equals(dialogTitle()));
        assertEquals(0, unknown.paymentType);
    }

    @Test
    public void backAndHomeLeaveWithTheirResults() throws Exception {
        PointUseActivity activity = pointUse("");
        click(content(activity), R.id.home_btn);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Home asks first; the positive button returns RESULT_CANCELED.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        PointUseActivity back = pointUse("");
        click(content(back), R.id.back_btn);
        // Back returns code 1, and the main screen empties its cart on that result.
        assertEquals(1, shadowOf(back).getResultCode());
        shadowOf(main).receiveResult(request, 1, null);
        assertEquals(0, main.products.size());
    }
}
