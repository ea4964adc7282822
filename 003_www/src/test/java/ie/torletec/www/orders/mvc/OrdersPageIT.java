/*
 * Drives orders.xhtml over HTTP the way its form posts do. load GETs a fresh view and builds the
 * Load post, form supplies the range fields and the current view state, and post sends a form and
 * then reads the new view state from the reply. Each later post needs the view state from the
 * reply before it, so requests within a test must run in order.
 */
package ie.torletec.www.orders.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ie.torletec.www.PayaraMicroServer;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/**
 * The orders page (orders.xhtml, #{ordersView}) in the deployed WAR, driven over HTTP as its form
 * posts: Load fills the table with the orders of the chosen range, a column filter narrows it, and
 * Print downloads the order report of the filtered rows. Sample data: PO-1..PO-3 in May 2018, PO-4
 * in June.
 */
public class OrdersPageIT {

    /**
     * The cookie manager sends the session cookie back on each request, so every post in a test
     * reaches the same session.
     */
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    /**
     * Updated after every successful reply; form copies it into the next post.
     */
    private String viewState;

    @Test
    public void loadShowsTheOrdersOfTheRange() throws Exception {
        String page = new String(post(load(), false).body(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("PO-1") && page.contains("PO-2") && page.contains("PO-3"));
        assertTrue(page.contains("Acme Hire Ltd") && page.contains("Docklands Site") && page.contains("Complete"));
        // PO-4 is dated June, outside the 1 to 31 May range, so it must not appear.
        assertFalse(page.contains("PO-4"));
    }

    @Test
    public void anotherUsersPageShowsNoneOfTheLoadedOrders() throws Exception {
        post(load(), false);
        // A new client has no cookies and so starts a new session; "No orders" there shows that
        // the loaded rows belong to the first session.
        HttpResponse<byte[]> other = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(PayaraMicroServer.baseUrl() + "/orders.xhtml")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        String page = new String(other.body(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("No orders") && !page.contains("PO-1"));
    }

    @Test
    public void printWithoutAFilterGivesThePdfOfTheLoadedRows() throws Exception {
        post(load(), false);
        // The Print post repeats the range fields and carries the view state left by the Load
        // reply.
        Map<String, String> print = form();
        print.put("form:print", "");
        String text;
        try (PDDocument doc = PDDocument.load(post(print, false).body())) {
            text = new PDFTextStripper().getText(doc);
        }
        assertTrue(text, text.contains("PO-1") && text.contains("PO-2") && text.contains("PO-3"));
    }

    @Test
    public void printGivesThePdfOfTheFilteredRows() throws Exception {
        post(load(), false);
        Map<String, String> filter = form();
        // The filter value plus the JSF partial-request parameters and the table's filtering flags
        // below make the same ajax request that typing into the column filter would.
        filter.put("form:orders:customerName:filter", "Bantry");
        filter.put("javax.faces.partial.ajax", "true");
        filter.put("javax.faces.source", "form:orders");
        filter.put("javax.faces.partial.execute", "form:orders");
        filter.put("javax.faces.partial.render", "form:orders");
        filter.put("form:orders_filtering", "true");
        filter.put("form:orders_encodeFeature", "true");
        // The ajax reply is a partial-response document holding the re-rendered table rows, not a
        // full page.
        String rows = new String(post(filter, true).body(), StandardCharsets.UTF_8);
        assertTrue(rows, rows.contains("PO-2") && !rows.contains("PO-1"));

        Map<String, String> print = form();
        // The full Print post resubmits the filter input; the PDF assertions below show that the
        // report follows it.
        print.put("form:orders:customerName:filter", "Bantry");
        print.put("form:print", "");
        HttpResponse<byte[]> pdf = post(print, false);
        assertEquals("application/pdf", pdf.headers().firstValue("Content-Type").orElse(""));
        assertEquals("attachment; filename=OrderReport.pdf", pdf.headers().firstValue("Content-Disposition").orElse(""));
        String text;
        try (PDDocument doc = PDDocument.load(pdf.body())) {
            text = new PDFTextStripper().getText(doc);
        }
        // The report heading gives the chosen range as dd/MM/yyyy.
        assertTrue(text, text.contains("Order Report") && text.contains("Orders from 01/05/2018 to 31/05/2018"));
        assertTrue(text, text.contains("PO-2") && text.contains("PO-3") && text.contains("Bantry Builders"));
        assertFalse(text, text.contains("PO-1") || text.contains("Acme Hire Ltd"));
    }

    /** GETs the page (a new view) and returns the Load post: 1 to 31 May 2018, all status types. */
    private Map<String, String> load() throws Exception {
        HttpResponse<byte[]> get = client.send(HttpRequest.newBuilder(URI.create(PayaraMicroServer.baseUrl() + "/orders.xhtml")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        viewState(new String(get.body(), StandardCharsets.UTF_8));
        Map<String, String> load = form();
        load.put("form:load", "");
        return load;
    }

    /**
     * LinkedHashMap keeps insertion order, so the encoded body lists the fields in the same order
     * every time; the "form" entry names the submitted form.
     */
    private Map<String, String> form() {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("form", "form");
        form.put("form:loadFromDate_input", "01/05/2018");
        form.put("form:loadToDate_input", "31/05/2018");
        form.put("form:allStatusTypes_input", "on");
        form.put("javax.faces.ViewState", viewState);
        return form;
    }

    private HttpResponse<byte[]> post(Map<String, String> form, boolean ajax) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            // The separator is skipped before the first pair, so the body is name=value joined by
            // &.
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(PayaraMicroServer.baseUrl() + "/orders.xhtml"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        if (ajax) {
            // This header asks JSF for a partial response instead of a full page.
            request.header("Faces-Request", "partial/ajax");
        }
        HttpResponse<byte[]> response = client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
        // Any status other than 200 fails the test at once.
        assertEquals(200, response.statusCode());
        // ISO-8859-1 maps every byte to a character, so decoding a PDF body never fails; a PDF
        // holds no view state, so the previous one is kept.
        viewState(new String(response.body(), StandardCharsets.ISO_8859_1));
        return response;
    }

    private void viewState(String page) {
        // The first alternative finds the hidden input's value in a full page; the second finds
        // the CDATA view-state update in a partial response. Only one group is set per match.
        Matcher m = Pattern.compile("javax.faces.ViewState[^>]*?value=\"([^\"]+)\"|javax.faces.ViewState:0\"><!\\[CDATA\\[([^\\]]+)").matcher(page);
        // With no match the field keeps its previous value.
        if (m.find()) {
            viewState = m.group(1) != null ? m.group(1) : m.group(2);
        }
    }
}
