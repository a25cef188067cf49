/*
 * Tests the checkout screen end to end. Barcodes arrive as key events through scan, and products
 * come from the stub server. Assertions read the cart list, the count and total labels, toasts,
 * dialogs and the intents started for card and point payment. Idle timers are fired directly
 * through runIdleTimer instead of being waited out. The last test covers the foreground PosService
 * and the immersive window flags. Cart rows sit one adapter position after their index in
 * products, so products.get(0) is row 1.
 */
package com.albevo.terypos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.albevo.terypos.R;
import com.albevo.terypos.application.TeryPosApplication;
import com.albevo.terypos.base.BaseActivity;
import com.albevo.terypos.item.PointItem;
import com.albevo.terypos.service.PosService;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.PrefHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PosTestSupport {
    /**
     * Barcodes the stub server's data knows; the trailing comments give the prices behind every
     * total below.
     */
    static final String CHIPS = "8801111111111";  // 1,500
    static final String COLA = "8802222222222";   // 2,000, 1,500 in today's event
    static final String WATER = "8803333333333";  // no sell price: cost price 800

    /** Lays the cart list out, so that its rows bind, and returns the row at that position. */
    private static View row(MainActivity activity, int position) {
        idle();
        RecyclerView list = activity.recyclerView;
        // Measuring and laying the list out directly at a fixed 1080 by 1920 makes the
        // RecyclerView create and bind holders for the rows that fit, without waiting on a window
        // layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null when that position has no bound holder, for example past the end of the adapter.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void scansAddLinesQuantitiesAndTheTotal() throws Exception {
        MainActivity activity = openMain(CHIPS, CHIPS, WATER);

        // The two CHIPS scans merge into one line of quantity 2, so the cart has two lines, not
        // three.
        assertEquals(2, activity.products.size());
        assertEquals(2, activity.products.get(0).getQty());
        assertEquals("3", activity.qtyTxt.getText().toString());
        // The count is 2 + 1 = 3, and the total is 2 × 1,500 + 800 for WATER at its cost price =
        // 3,800.
        assertEquals("3,800", activity.paymentTxt.getText().toString());
        assertEquals("새우깡", ((android.widget.TextView) row(activity, 1).findViewById(R.id.name_txt)).getText().toString());
    }

    @Test
    public void anEventProductTakesThePriceOfTheEventRunningToday() throws Exception {
        MainActivity activity = openMain(COLA);

        // COLA is listed at 2,000, but today's event price of 1,500 is used both in the total and
        // on its row.
        assertEquals("1,500", activity.paymentTxt.getText().toString());
        assertEquals("1,500", ((android.widget.TextView) row(activity, 1).findViewById(R.id.payment_txt)).getText().toString());

        click(content(activity), R.id.card_btn);
        click(content(activity), R.id.yes_btn);
        // Yes to the bag question adds a bag line of 50, so 1,500 + 50 = 1,550.
        assertEquals("1,550", activity.paymentTxt.getText().toString());
        click(content(activity), R.id.next_btn);
        Intent card = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The card request carries the cart as a JSON PointItem whose payScore is the whole 1,550
        // with no separators.
        assertEquals("1550", new Gson().fromJson(card.getStringExtra("card"), PointItem.class).getPayScore());
    }

    @Test
    public void unknownStoppedOrUnansweredScansShowAToastAndAddNothing() throws Exception {
        MainActivity activity = openMain();
        // An unknown barcode and a stopped product each give their own toast and add no line.
        scan(activity, "8809999999999");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("바코드를 확인하고"));
        scan(activity, "8804444444444");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("판매중지"));

        // With the server down the lookup fails and a third toast shows; none of the three scans
        // added anything.
        server.stop();
        scan(activity, CHIPS);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("상품 조회에 실패했습니다"));
        assertEquals(0, activity.products.size());
    }

    @Test
    public void aNewDialogClosesTheLoadingDialogShowingBeforeIt() throws Exception {
        MainActivity activity = openMain();
        activity.showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Opening the submit dialog must dismiss the loading dialog that was showing before it.
        activity.showSubmitDialog("오류", "전화번호가 너무 깁니다.");
        assertFalse(loading.isShowing());
    }

    @Test
    public void cartRowsEditQuantitiesAndDeleteWithTotalsFollowing() throws Exception {
        MainActivity activity = openMain(CHIPS, WATER);

        // Plus takes CHIPS to 2, so 3,000 + 800 = 3,800. The first minus brings it back to 1, and
        // the second leaves it at 1, so minus never goes below 1. The count is then 1 + 1 = 2.
        row(activity, 1).findViewById(R.id.qty_plus_btn).performClick();
        assertEquals("3,800", activity.paymentTxt.getText().toString());
        row(activity, 1).findViewById(R.id.qty_minus_btn).performClick();
        row(activity, 1).findViewById(R.id.qty_minus_btn).performClick();
        assertEquals(1, activity.products.get(0).getQty());
        assertEquals("2", activity.qtyTxt.getText().toString());

        // Deleting row 2 (WATER) leaves 1,500. Deleting row 1 then empties the cart and shows the
        // empty view.
        row(activity, 2).findViewById(R.id.delete_btn).performClick();
        assertEquals("1,500", activity.paymentTxt.getText().toString());
        row(activity, 1).findViewById(R.id.delete_btn).performClick();
        assertEquals(0, activity.products.size());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        scan(activity, CHIPS);
        click(content(activity), R.id.clear_btn);
        // Called only to run the looper and lay the list out after Clear. Clear leaves a 0 total
        // and disables the clear button.
        row(activity, 0);
        assertEquals(0, activity.products.size());
        assertEquals("0", activity.paymentTxt.getText().toString());
        assertFalse(activity.clearBtn.isEnabled());
    }

    @Test
    public void payingWithoutABagAsksAndYesAddsTheBag() throws Exception {
        MainActivity activity = openMain(CHIPS);
        // With no bag in the cart, the point button first shows the bag popup instead of leaving
        // the screen.
        click(content(activity), R.id.point_btn);
        assertEquals(View.VISIBLE, activity.popupView.getVisibility());

        click(content(activity), R.id.yes_btn);
        assertEquals("봉투", activity.products.get(1).getName());
        assertEquals("9999", activity.products.get(1).getBarcode());
        // The bag line gets barcode 9999 and comes after CHIPS, giving 1,500 + 50 = 1,550;
        // PointUseActivity is then started for a result.
        assertEquals("1,550", activity.paymentTxt.getText().toString());
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PointUseActivity.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void theStaffGuidGivesFivePercentOffOnlyAtItsStore() throws Exception {
        String guid = "12345678-ABCD-EF12-3456-7890ABCDEF12";
        MainActivity activity = openMain();
        // Under another store's sequence, the same GUID turns no discount on; under STORE_SEQ it
        // does, and a toast says so.
        PrefHelper.setStoreSeq(activity, "166_00000009");
        scan(activity, guid);
        assertFalse(activity.discountApplied);

        PrefHelper.setStoreSeq(activity, STORE_SEQ);
        scan(activity, guid);
        assertTrue(activity.discountApplied);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("할인이 적용됩니다"));

        scan(activity, CHIPS);
        click(content(activity), R.id.card_btn);
        click(content(activity), R.id.yes_btn);
        click(content(activity), R.id.next_btn);
        CardActivity card = open(CardActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        Intent terminal = shadowOf(card).getNextStartedActivityForResult().intent;
        // CHIPS plus the bag is 1,550, and 5 % off gives 1,472.5. The terminal is asked for 1472.
        assertEquals("1472", terminal.getStringExtra("TOTAL_AMOUNT"));
    }

    @Test
    public void idleTimeoutsClearTheCartAndLeaveThePointScreens() throws Exception {
        MainActivity activity = openMain(CHIPS);
        click(content(activity), R.id.card_btn);
        click(content(activity), R.id.yes_btn);
        assertEquals(View.VISIBLE, activity.pointPopupView.getVisibility());
        // The main screen's timer field is named timer, and the point screens' is named idleTimer.
        // Firing it here empties the cart and hides the point popup.
        runIdleTimer(activity, "timer");
        assertEquals(0, activity.products.size());
        assertEquals(View.GONE, activity.pointPopupView.getVisibility());

        PointSearchActivity search = open(PointSearchActivity.class, null);
        runIdleTimer(search, "idleTimer");
        assertTrue(search.isFinishing());

        PointUseActivity use = open(PointUseActivity.class, new Intent().putExtra("data", "[]"));
        runIdleTimer(use, "idleTimer");
        assertTrue(use.isFinishing());
    }

    @Test
    public void theMainScreenKeepsThePosServiceInTheForegroundAndTheScreenImmersive() throws Exception {
        MainActivity activity = openMain();
        TeryPosApplication app = (TeryPosApplication) activity.getApplication();
        assertTrue(app.isForeground());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PosService.class.getName(), started.getComponent().getClassName());
        // Starts the service from the very intent the activity sent, with no flags and start ID 1.
        // It must post a foreground notification and leave the foreground when destroyed.
        ServiceController<PosService> service = Robolectric.buildService(PosService.class, started).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());

        View decor = activity.getWindow().getDecorView();
        // Clearing the flags and reporting the change must lead the screen to put IMMERSIVE_FLAGS
        // back within one second of looper time.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BaseActivity.IMMERSIVE_FLAGS, decor.getSystemUiVisibility());
    }
}
