// Stand-in for Baidu's location result: a network fix (type 161) with an address when the setting gives one.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private Address address;

    BDLocation(String[] f) {
        latitude = Double.parseDouble(f[0].trim());
        longitude = Double.parseDouble(f[1].trim());
        if (f.length > 2) {
            address = new Address();
            String[] v = java.util.Arrays.copyOf(f, 8);
            address.province = v[2];
            address.city = v[3];
            address.district = v[4];
            address.street = v[5];
            address.adcode = v[6];
            address.cityCode = v[7];
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Fixed at 161 in this stub, whatever the fix; Baidu's class reports each result's own type
     * code.
     */
    public int getLocType() {
        return 161;
    }

    public Address getAddress() {
        return address;
    }
}
