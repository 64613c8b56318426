// Stand-in for the ironSource mediation SDK, which no registry here serves: metadata is ignored.
package com.ironsource.mediationsdk;

public class IronSource {
    public static void setMetaData(String key, String value) {
    }
}
