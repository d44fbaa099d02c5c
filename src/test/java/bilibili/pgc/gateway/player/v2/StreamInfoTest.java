/*
 * Round-trips a protobuf StreamInfo message through its byte form. Every field is set, including
 * the nested StreamLimit and Scheme messages, then serialized with toByteArray, parsed with
 * parseFrom and read back. An empty byte array parses to a message with no Scheme set, which is
 * how a missing submessage is told apart from a present one.
 */
package bilibili.pgc.gateway.player.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The quality entry of a play answer keeps every field through the wire. */
public class StreamInfoTest {
    @Test
    public void everyFieldSurvivesTheWire() throws Exception {
        StreamInfo sent = StreamInfo.newBuilder()
                .setQuality(80).setFormat("flv").setDescription("1080P").setErrCode(6)
                .setLimit(StreamLimit.newBuilder().setTitle("t").setUri("u").setMsg("m"))
                .setNeedVip(true).setNeedLogin(true).setIntact(true).setAttribute(1L << 40)
                .setNewDescription("1080P 高清").setDisplayDesc("1080P").setSuperscript("高码率")
                .setScheme(Scheme.newBuilder().setActionType(2).setToast("x"))
                .setSupportDrm(true).setSubtitle("s")
                .build();
        StreamInfo got = StreamInfo.parseFrom(sent.toByteArray());
        assertEquals(80, got.getQuality());
        assertEquals("flv", got.getFormat());
        assertEquals("1080P", got.getDescription());
        assertEquals(6, got.getErrCode());
        assertEquals("u", got.getLimit().getUri());
        assertEquals("m", got.getLimit().getMsg());
        assertTrue(got.getNeedVip());
        assertTrue(got.getNeedLogin());
        assertTrue(got.getIntact());
        assertEquals(1L << 40, got.getAttribute());
        assertEquals("1080P 高清", got.getNewDescription());
        assertEquals("1080P", got.getDisplayDesc());
        assertEquals("高码率", got.getSuperscript());
        assertEquals(2, got.getScheme().getActionType());
        assertEquals("x", got.getScheme().getToast());
        assertTrue(got.getSupportDrm());
        assertEquals("s", got.getSubtitle());
        // Zero bytes form a valid message with every field at its default, and hasScheme reports
        // that no Scheme was present.
        assertFalse(StreamInfo.parseFrom(new byte[0]).hasScheme());
    }
}
