/*
 * Builds the HTML font markup for an invoice choice, with the detail text greyed in brackets after
 * the type when a detail is given.
 */
package com.zalrotix.jyshop.util;

public class InvoiceLabel {
    public String getInvoiceLabel(int invoice, String str) {
        String blade=null;
        // Codes 1, 2 and 3 are handled and any other code returns null; codes 2 and 3 with a null
        // detail return an empty string, while code 1 ignores the detail.
        switch (invoice) {
            case 1:
                blade = "<font color='#ff0036'>不开发票</font>";
                break;
            case 2:
                if (str != null) {
                    blade = "<font color='#ff0036'>电子</font>" + "<font color='#999999'> (明细－" + str + ")</font>";
                } else {
                    blade = "";
                }
                break;
            case 3:
                if (str != null) {
                    blade = "<font color='#ff0036'>纸制</font>" + "<font color='#999999'> (明细－" + str + ")</font>";
                } else {
                    blade = "";
                }
                break;
            default:
                break;
        }
        return blade;
    }

    /**
     * The label the confirm-order rows show for an invoice choice: the same as
     * {@link #getInvoiceLabel(int, String)}.
     */
    public String build(int invoice, String str) {
        return getInvoiceLabel(invoice, str);
    }
}
