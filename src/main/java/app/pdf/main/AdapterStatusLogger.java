/*
 * Logs one debug line under tag "MyApp" for each entry of the map that g() returns, printing the
 * key as the adapter name, a() as the description and b() as the latency.
 */
package app.pdf.main;

import android.util.Log;

import java.util.Map;

public final class AdapterStatusLogger implements m4.c_2 {

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final AdapterStatusLogger INSTANCE = new AdapterStatusLogger();

    @Override
    public final void a(m4.b_2 initializationStatus) {
        Map<String, m4.a_2> adapterStatuses = initializationStatus.g();
        for (String adapterName : adapterStatuses.keySet()) {
            m4.a_2 status = adapterStatuses.get(adapterName);
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, status.a(), Integer.valueOf(status.b())));
        }
    }
}
