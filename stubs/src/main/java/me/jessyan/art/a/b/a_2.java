// Stand-in for the MVP framework's AppModule (library not served): builds the Gson the app's Retrofit uses.
package me.jessyan.art.a.b;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class a_2 {
    private a_2() {
    }

    /** The Gson hook: changes the GsonBuilder before the Gson is made. */
    public interface a_3 {
        void configGson(Context context, GsonBuilder builder);
    }

    public static Gson provideGson(Context context, o config) {
        GsonBuilder builder = new GsonBuilder();
        if (config.gsonConfiguration() != null)
            config.gsonConfiguration().configGson(context, builder);
        return builder.create();
    }
}
