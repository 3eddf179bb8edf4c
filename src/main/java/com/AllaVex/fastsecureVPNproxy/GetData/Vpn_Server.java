package com.AllaVex.fastsecureVPNproxy.GetData;

public class Vpn_Server {

    public static class VPN_Data {
    }
}
