// Stand-in for ByteDance Metasec's manager: accepts ids and reports and drops them.
package com.bytedance.mobsec.metasec.ml;

public class MSManager {
    public void report(String event) {
    }

    public void setBDDeviceID(String id) {
    }

    public void setInstallID(String id) {
    }
}
