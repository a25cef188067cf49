/*
 * Looks customers up by phone on the point search screen against the stub server. Keypad digits
 * follow a 010 prefix. A known number opens the popup with the stub's balance, while a short or
 * unknown one shows an error dialog.
 */
package com.albevo.terypos.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.albevo.terypos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointSearchActivityTest extends PosTestSupport {

    private PointSearchActivity search(String digits) {
        loggedIn();
        PointSearchActivity activity = open(PointSearchActivity.class, null);
        type(content(activity), "", digits);
        click(content(activity), R.id.submit_btn);
        return activity;
    }

    @Test
    public void aPhoneNumberShowsTheCustomersPoints() throws Exception {
        PointSearchActivity activity = search("12345678");

        assertEquals("010-1234-5678", ((TextView) activity.findViewById(R.id.phone_txt)).getText().toString());
        waitFor(() -> activity.popupView.getVisibility() == View.VISIBLE);
        assertEquals("01012345678", activity.pointTitleTxt.getText().toString());
        assertEquals("5,000", activity.pointTxt.getText().toString());
    }

    @Test
    public void aShortOrUnknownNumberShowsAnErrorDialog() throws Exception {
        search("1234");
        // The short number is refused at once, without a request; the unknown one needs waitFor
        // until the server's answer arrives.
        assertEquals("오류", dialogTitle());

        PointSearchActivity unknown = search("99998888");
        waitFor(() -> "포인트 조회 실패".equals(dialogTitle()));
        assertEquals(View.GONE, unknown.popupView.getVisibility());
    }
}
