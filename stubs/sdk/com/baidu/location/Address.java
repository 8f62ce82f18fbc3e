// Stand-in for Baidu's reverse-geocoded address.
package com.baidu.location;

public class Address {
    public String province;
    public String city;
    public String district;
    public String street;
    public String adcode;
    public String cityCode;
}
