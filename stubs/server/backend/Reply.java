package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** An RPC answer: {"Tag","Message","Result":{"OutField":{...},"OutTable":...}}. */
public final class Reply {
    public String tag = "1";
    public String message = "";
    public final Map<String, Object> outField = new LinkedHashMap<>();
    public Object outTable;

    /** Tag "1", RETVAL "S". */
    public static Reply ok(String retmsg) {
        Reply r = new Reply();
        r.outField.put("RETVAL", "S");
        r.outField.put("RETMSG", retmsg);
        return r;
    }

    public static Reply ok() {
        return ok("成功");
    }

    /** Tag "1" (processed), RETVAL "E" with the user-visible RETMSG. */
    public static Reply error(String retmsg) {
        Reply r = new Reply();
        r.outField.put("RETVAL", "E");
        r.outField.put("RETMSG", retmsg);
        return r;
    }

    /** Tag "0": the request failed; the app shows Message. */
    public static Reply fail(String message) {
        Reply r = new Reply();
        r.tag = "0";
        r.message = message;
        return r;
    }

    public Reply field(String key, Object value) {
        outField.put(key, value);
        return this;
    }

    public Reply table(Object outTable) {
        this.outTable = outTable;
        return this;
    }

    Map<String, Object> envelope() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("OutField", outField);
        if (outTable != null) {
            result.put("OutTable", outTable);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Tag", tag);
        m.put("Message", message);
        m.put("Result", result);
        return m;
    }
}
