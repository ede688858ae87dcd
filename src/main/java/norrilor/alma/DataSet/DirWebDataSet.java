package norrilor.alma.DataSet;

import android.util.Base64;

/**
 * Where the screening service answers, and the app's client credentials for its token request.
 */
public class DirWebDataSet {
    private static DirWebDataSet instance;

    /**
     * The service's stand-in on this machine (stubs/tamizaje, README).
     */
    private final String DirWebTokens = "http://localhost:8089/";
    private final String TokensAcceso = "Basic "
            + Base64.encodeToString("alma-app:alma-clave".getBytes(), Base64.NO_WRAP);

    public static synchronized DirWebDataSet getInstance() {
        if (instance == null) {
            instance = new DirWebDataSet();
        }
        return instance;
    }

    public String getDirWebTokens() {
        return DirWebTokens;
    }

    public String getTokensAcceso() {
        return TokensAcceso;
    }
}
