/*
 * Checks two WFBean behaviours: status codes in a comma list are turned into names, and related
 * data survives a JSON round trip from one bean to another.
 */
package com.valvotor.mvc.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WFBeanTest {

    @Test
    public void taskStatusCodesBecomeNames() {
        WFBean wfBean = new WFBean();
        wfBean.setCurrentTaskStatus("1");
        assertEquals("agent", wfBean.getCurrentTaskStatus());
        // Per these assertions 0 becomes common and 6 becomes help_redo, while an unmapped code
        // such as 9 is kept as it is.
        wfBean.setCurrentTaskStatus("0,9,6");
        assertEquals("common,9,help_redo", wfBean.getCurrentTaskStatus());
        // A blank value comes back unchanged.
        wfBean.setCurrentTaskStatus(" ");
        assertEquals(" ", wfBean.getCurrentTaskStatus());
    }

    @Test
    public void relatedDataGoesThroughJson() throws Exception {
        WFBean wfBean = new WFBean();
        assertNull(wfBean.getRelatedData());
        wfBean.setRelatedData("{\"amount\":120,\"approver\":\"u1\"}");
        // The number reads back as an Integer 120, which is why it is compared with an int.
        assertEquals(120, wfBean.getRelatedDataMap("amount"));
        wfBean.setRelatedDataMap("approver", "u2");
        WFBean next = new WFBean();
        // Copying the JSON string into a new bean must reproduce the whole map, including the
        // replaced approver.
        next.setRelatedData(wfBean.getRelatedData());
        assertEquals(wfBean.getRelatedDataMap(), next.getRelatedDataMap());
    }
}
