/*
 * Calls two GET endpoints of the deployed orders resource through PayaraMicroServer.get, parses
 * the JSON with Jackson and checks the count, order and fields of the returned items against the
 * sample data.
 */
package ie.torletec.www.orders.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import ie.torletec.www.PayaraMicroServer;

import org.junit.Test;

/**
 * The orders REST resource in the deployed WAR, against the sample data (status 1: PO-1, PO-3).
 */
public class OrdersResourceIT {

    @Test
    public void getOrdersListsTheActiveOrdersAsJson() throws Exception {
        String body = PayaraMicroServer.get("/webresources/orders/getorders");
        JsonNode orders = new ObjectMapper().readTree(body);
        // The raw body is the failure message, so a wrong count shows the JSON that came back.
        assertEquals(body, 2, orders.size());
        JsonNode first = orders.get(0);
        assertEquals("PO-1", first.get("orderNo").asText());
        // document is read as a number, not as text.
        assertEquals(5001, first.get("document").asInt());
        assertEquals("Dublin", first.get("locationName").asText());
        assertEquals("Acme Hire Ltd", first.get("customerName").asText());
        assertEquals("Docklands Site", first.get("siteName").asText());
        assertEquals("John Byrne", first.get("contactName").asText());
        assertEquals("mary", first.get("salesRepName").asText());
        // Only the date part is fixed; whatever time and zone text follows it is not asserted.
        assertTrue(first.get("date").asText().startsWith("2018-05-01"));
        assertEquals("Active", first.get("statusText").asText());
        assertEquals("PO-3", orders.get(1).get("orderNo").asText());
        // PO-2 and PO-4 are not status 1 in the sample data, so neither may appear anywhere in the
        // body.
        assertFalse(body.contains("PO-2") || body.contains("PO-4"));
    }

    @Test
    public void getAllListsTheOperatorsAsJson() throws Exception {
        JsonNode operators = new ObjectMapper().readTree(PayaraMicroServer.get("/webresources/orders/getall"));
        // Order is asserted as well as count: mary first, then sean.
        assertEquals(2, operators.size());
        assertEquals("mary", operators.get(0).get("username").asText());
        assertEquals("sean", operators.get(1).get("username").asText());
    }
}
