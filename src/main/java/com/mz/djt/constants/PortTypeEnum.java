/*
 * Account port types, each an int code with a name, grouped by hundreds, with 2xx for the
 * government ones.
 */
package com.mz.djt.constants;

import java.util.Arrays;
import java.util.List;

public enum PortTypeEnum {
    GOV_LEADER(200, "政府领导"),
    GOV_STAFF(201, "政府人员"),
    GOV_ASSIST(202,"协检员"),

    BREED_RETAIL(300,"散户申报账号"),
    BREED_FACTORY(301,"养殖场"),

    BUTCHER_FACTORY(400,"屠宰场"),
    HARM_LOGIS(500,"无害化物流人员"),
    HARM_COLLECT(501,"无害化收集人员");

    private int code;
    private String name;

    PortTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The list holds literal numbers rather than values read from the enum, so changing a GOV_
     * code needs a matching edit here. Arrays.asList returns a fixed-size list, so calling add or
     * remove on it throws.
     */
    public static List<Integer> getGovPorts(){
        return Arrays.asList(200,201,202);
    }
}
