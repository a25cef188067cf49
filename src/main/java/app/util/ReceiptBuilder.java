/*
 * Builds the card receipt as labelled lines between dashed rules, in four groups: shop, card and
 * amounts, then approval. Cancellation signs the amounts and switches the approval labels.
 * Optional lines appear only when their value is present.
 */
package app.util;

import java.util.Locale;

/**
 * Builds the text of a card receipt, which the card terminal app prints. The flags cash, signed
 * and reprint change nothing here.
 */
public class ReceiptBuilder {
    private static final String LINE = "------------------------------------------\n";

    public static String buildReceipt(String tranNo, String title, boolean cash, boolean cancel,
                                      int totalAmount, int tax, int tip, int usePoint, String cardNum,
                                      String shopName, String bizNum, String owner, String tel,
                                      String terminalId, String address, String cardName, String merchantNum,
                                      String approvalDate, String orgApprovalNum, String approvalNum,
                                      String acquirer, String userPhone, String savePoint, boolean signed,
                                      String message, boolean reprint) {
        // A cancellation prefixes amounts with "-", so refunding 1550 shows "-1,550원"; usePoint is
        // never signed.
        String sign = cancel ? "-" : "";
        StringBuilder receipt = new StringBuilder();
        receipt.append(title).append('\n').append(LINE);
        line(receipt, "거래번호", tranNo);
        line(receipt, "가맹점명", shopName);
        line(receipt, "사업자번호", bizNum);
        line(receipt, "대표자", owner);
        line(receipt, "전화번호", tel);
        line(receipt, "단말기번호", terminalId);
        line(receipt, "주소", address);
        receipt.append(LINE);
        line(receipt, "카드종류", cardName);
        line(receipt, "카드번호", cardNum);
        line(receipt, "가맹점번호", merchantNum);
        // The supply value is the total minus tax and tip: 1550 - 141 - 0 prints as 1,409원.
        line(receipt, "공급가액", sign + won(totalAmount - tax - tip));
        line(receipt, "부가세", sign + won(tax));
        if (tip > 0) line(receipt, "봉사료", sign + won(tip));
        // The points line is left out when usePoint is 0 or below.
        if (usePoint > 0) line(receipt, "포인트사용", won(usePoint));
        line(receipt, "합계", sign + won(totalAmount));
        receipt.append(LINE);
        // A cancel labels the date as the original transaction's date and adds the original
        // approval number.
        line(receipt, cancel ? "원거래일자" : "승인일자", approvalDate);
        if (cancel) line(receipt, "원승인번호", orgApprovalNum);
        line(receipt, "승인번호", approvalNum);
        line(receipt, "매입사", acquirer);
        // userPhone, savePoint and message must not be null, because isEmpty is called on them; an
        // empty string leaves the line out.
        if (!userPhone.isEmpty()) line(receipt, "고객번호", userPhone);
        if (!savePoint.isEmpty()) line(receipt, "적립포인트", savePoint);
        if (!message.isEmpty()) receipt.append(message).append('\n');
        return receipt.append(LINE).toString();
    }

    private static String won(int amount) {
        // Groups thousands by the default locale, so 1550 becomes 1,550원 in a Korean or English
        // locale; other locales may use a different separator.
        return String.format(Locale.getDefault(), "%,d원", amount);
    }

    private static void line(StringBuilder receipt, String label, String value) {
        // A null value prints as an empty field, not "null".
        receipt.append(label).append(" : ").append(value == null ? "" : value).append('\n');
    }
}
