/*
 * Reports the network state as an entry-less section whose title carries the state.
 */
package com.quarevio.andlib.blackbox;

public class NetworkInfoProvider implements InfoProvider{
    @Override
    public InfoSection getInfoSection() {
        String net = "";
        // Codes from NetworkUtils map as 1 WIFI, 2 to 5 by generation, 10 unknown, -2 connecting
        // and -1 none. Any other code leaves the title as "NetState : ".
        switch (NetworkUtils.getNetworkType(BlackBox.context)) {
            case 2:
                net = "2G";
                break;
            case 3:
                net = "3G";
                break;
            case 4:
                net = "4G";
                break;
            case 5:
                net = "5G";
                break;
            case 10:
                net = "UNKnow_Net";
                break;
            case 1:
                net = "WIFI";
                break;
            case -2:
                net = "connecting";
                break;
            case -1:
                net = "net_none";
                break;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("NetState : ");
        builder.append(net);
        return new InfoSection(builder.toString());
    }
}
