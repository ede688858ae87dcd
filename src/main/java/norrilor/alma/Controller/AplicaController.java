/*
 * Application subclass that stores itself in a static field during onCreate, so getInstance
 * returns null before then. It creates the Volley RequestQueue lazily on the first
 * addToRequestQueue and reuses that one queue for every later request.
 */
package norrilor.alma.Controller;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the one Volley queue that the web lookups go through.
 */
public class AplicaController extends Application {
    private static AplicaController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AplicaController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            // Built with the application context, so the queue is not tied to any single
            // activity's lifetime.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
