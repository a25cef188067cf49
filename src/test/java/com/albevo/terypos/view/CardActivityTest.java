/*
 * Drives the card flow end to end under Robolectric. MainActivity is filled through its screen,
 * the intent it starts is opened as a CardActivity, and the terminal's answers are injected with
 * receiveResult. Each test then checks the printed receipt, the result MainActivity gets back and
 * the sales recorded by server. The fields main and cardRequest carry state from payByCard to the
 * steps that feed CardActivity's result back to MainActivity.
 */
package com.albevo.terypos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.albevo.terypos.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.Charset;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest extends PosTestSupport {
    /**
     * Set by payByCard; feeding CardActivity's result back to MainActivity needs both this and
     * cardRequest.
     */
    private MainActivity main;
    private Intent cardRequest;

    /** Chips, the card button, yes to the bag, then the phone for saving points (or skip). */
    private CardActivity payByCard(String phoneDigits) throws Exception {
        main = openMain(MainActivityTest.CHIPS);
        click(content(main), R.id.card_btn);
        // The card button must first play the bag prompt, before yes is tapped.
        assertEquals(sound(R.raw.bag_002), shadowOf(main.mediaPlayer).getDataSource());
        click(content(main), R.id.yes_btn);
        // null skips the phone step with next_btn; otherwise the digits are typed and submitted.
        if (phoneDigits == null) {
            click(content(main), R.id.next_btn);
        } else {
            type(content(main), "", phoneDigits);
            click(content(main), R.id.submit_btn);
        }
        // Keeps the exact intent MainActivity started, so the later receiveResult on main matches
        // that request.
        cardRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        // CardActivity's onCreate already launches the terminal request, which the tests read
        // next.
        return open(CardActivity.class, cardRequest);
    }

    /** What the card terminal app hands back. */
    private static Intent terminalAnswer(String resultCode, String amount, String approvalNum) {
        // CARD_NUM is always present, so in CardActivity's check the outcome depends only on
        // resultCode.
        return new Intent().putExtra("RESULT_CODE", resultCode).putExtra("TRAN_NO", "1216120000")
                .putExtra("CARD_NUM", "123456").putExtra("CARD_NAME", "테리카드").putExtra("TOTAL_AMOUNT", amount)
                .putExtra("TAX", "141").putExtra("APPROVAL_NUM", approvalNum).putExtra("APPROVAL_DATE", "261216")
                .putExtra("SHOP_NAME", "테리마트 본점").putExtra("ACQUIRER_NAME", "테리매입");
    }

    /** The terminal answers the last request; returns the next request (the receipt print). */
    private static Intent answer(Activity activity, Intent answer) {
        // Takes the terminal request started in onCreate, so the answer is delivered against it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String printed(Intent print) {
        assertEquals("PT", print.getStringExtra("TRAN_TYPE"));
        // PRINT_DATA must be EUC-KR bytes for the Korean labels and the 원 sign to match in the
        // contains checks.
        return new String(print.getByteArrayExtra("PRINT_DATA"), Charset.forName("EUC-KR"));
    }

    @Test
    public void anApprovedPaymentStoresTheSaleSavesPointsAndClearsTheCart() throws Exception {
        // Eight digits are typed, and the sale below records 01012345678, so MainActivity supplies
        // the 010 prefix.
        CardActivity card = payByCard("12345678");
        Intent print = answer(card, terminalAnswer("0000", "1550", "30001234"));

        // The 1550 total is expected in grouped form with 원, as ReceiptBuilder's won formats it.
        assertTrue(printed(print).contains("1,550원"));
        assertTrue(printed(print).contains("30001234"));
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // SaleRequest runs on its own thread, so the test polls instead of asserting at once.
        waitFor(() -> server.sales().size() == 1);
        JsonObject sale = server.sales().get(0);
        assertEquals(1550, sale.get("payment").getAsInt());
        assertEquals("01012345678", sale.get("userPhone").getAsString());
        // The card details arrive as a JSON string inside the sale, hence the second parse.
        assertEquals("30001234", JsonParser.parseString(sale.get("card").getAsString()).getAsJsonObject().get("approvalNum").getAsString());
        // The point sync also runs off the main thread and is polled too; 5015 is the score the
        // customer should have after this sale.
        waitFor(() -> server.customer(STORE_SEQ, "01012345678").get("pointScore").getAsInt() == 5015);

        // Hands CardActivity's result back to MainActivity by hand, as the system would after
        // finish.
        shadowOf(main).receiveResult(cardRequest, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(0, main.products.size());
        // Runs a second of main-looper time, so whatever MainActivity posts in that time has run
        // before the sound is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(sound(R.raw.done_004), shadowOf(main.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.mediaPlayer).getState());
    }

    @Test
    public void aDeclinedPaymentReturnsToTheCartIntact() throws Exception {
        CardActivity card = payByCard(null);
        // D1 is the transaction type CardActivity passes to launchCardTerminal for a payment, and
        // the amount is the undiscounted 1550.
        Intent request = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals("D1", request.getStringExtra("TRAN_TYPE"));
        assertEquals("1550", request.getStringExtra("TOTAL_AMOUNT"));
        // "8000" is not "0000", so CardActivity takes its canceled branch.
        shadowOf(card).receiveResult(request, Activity.RESULT_OK, terminalAnswer("8000", "1550", ""));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());
        shadowOf(main).receiveResult(cardRequest, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // The canceled result keeps both cart lines and the 1550 amount.
        assertEquals(2, main.products.size());
        assertEquals("1550", main.pointItem.getPayScore());
        // No event marks a sale that never happens, so the test sleeps briefly before checking
        // that none arrived.
        Thread.sleep(300);
        assertEquals(0, server.sales().size());
    }

    /** The card button on an empty cart, the amount, then the approval number (and date). */
    private MainActivity cancel(String approvalNum, boolean pickDate) throws InterruptedException {
        // openMain with no products gives an empty cart, where the card button opens the cancel
        // popup.
        MainActivity activity = openMain();
        click(content(activity), R.id.card_btn);
        assertEquals(View.VISIBLE, activity.cancelPopupView.getVisibility());
        // The first cancel_ entry is the amount; the second, below, is the approval number.
        type(content(activity), "cancel_", "1550");
        click(content(activity), R.id.cancel_submit_btn);
        // Without a date pick, the flow ends at the error dialog, as the last test shows.
        if (pickDate) {
            click(content(activity), R.id.date_picker);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        type(content(activity), "cancel_", approvalNum);
        click(content(activity), R.id.cancel_submit_btn);
        return activity;
    }

    @Test
    public void aCancellationPrintsItsReceiptAndStoresANegativeSale() throws Exception {
        MainActivity activity = cancel("30001234", true);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // D4 is the cancellation type, and its request carries the original approval number.
        assertEquals("D4", request.getStringExtra("TRAN_TYPE"));
        assertEquals("30001234", request.getStringExtra("APPROVAL_NUM"));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, terminalAnswer("0000", "1550", "40005678"));

        String receipt = printed(shadowOf(activity).getNextStartedActivity());
        // A cancel receipt shows the negative amount, the new approval number and the original
        // one.
        assertTrue(receipt.contains("-1,550원"));
        assertTrue(receipt.contains("40005678"));
        assertTrue(receipt.contains("30001234"));
        waitFor(() -> server.sales().size() == 1);
        // The cancelled sale is stored with a negative payment and type "1".
        assertEquals(-1550, server.sales().get(0).get("payment").getAsInt());
        assertEquals("1", server.sales().get(0).get("type").getAsString());
    }

    @Test
    public void aCancellationWithoutItsApprovalNumberOrDateShowsTheErrorDialog() throws Exception {
        // An empty approval number with a date picked must show the error dialog.
        MainActivity activity = cancel("", true);
        assertEquals("오류", dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();

        // An approval number without a date must also show the error dialog.
        activity = cancel("30001234", false);
        assertEquals("오류", dialogTitle());
        // Neither invalid attempt may start a terminal request.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
