/*
 * Builds service host names and URLs by passing encoded strings through NetworkUtils.decode. The
 * static environment value chooses the host branch in buildUrl.
 */
package app.oauth;

import java.util.ArrayList;

public class EndpointConfig {

    private static int environment = 1;

    public static String getApiHost(){
        return decode("");
    }


    public static String getWebHost() {
        return decode("");
    }

    /**
     * The route is decoded as well, so callers pass it in the same encoded form as the hosts.
     */
    public static String buildUrl(String route) {
        String host = decode(environment != 1 && (environment == 2 || environment == 3) ? "" : "");
        host += decode(route);
        return host;
    }

    private static String decode(String code){
        return NetworkUtils.decode(code);
    }

    public static ArrayList getHosts() {
        ArrayList<String> hosts = new ArrayList<>(3);
        hosts.add(decode("").replace("https://", ""));
        hosts.add(decode("").replace("https://", ""));
        hosts.add(decode("").replace("https://", ""));
        return hosts;
    }

}
