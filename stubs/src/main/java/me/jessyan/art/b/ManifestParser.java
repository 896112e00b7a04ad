// Stand-in for the MVP framework's manifest parser (library not served): finds the ConfigModules named in the application's meta-data.
package me.jessyan.art.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Each {@code <meta-data android:name="<ConfigModule class>" android:value="ConfigModule"/>} inside
 * {@code <application>} names one module.
 */
public final class ManifestParser {
    public static final String MODULE_VALUE = "ConfigModule";

    private final Context mContext;

    public ManifestParser(Context context) {
        mContext = context;
    }

    public List<e> parse() {
        List<e> modules = new ArrayList<>();
        Bundle metaData;
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot read the application's meta-data", e);
        }
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                if (MODULE_VALUE.equals(metaData.get(key))) {
                    modules.add(parseModule(key));
                }
            }
        }
        // A manifest that names no module is an error in this stub, while the library's parser
        // just returns the empty list.
        if (modules.isEmpty()) {
            throw new IllegalStateException("no <meta-data android:value=\"" + MODULE_VALUE + "\"> in the manifest's <application>");
        }
        return modules;
    }

    private static e parseModule(String className) {
        try {
            Object module = Class.forName(className).newInstance();
            if (!(module instanceof e)) {
                throw new IllegalStateException(className + " does not implement " + e.class.getName());
            }
            return (e) module;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            throw new IllegalStateException("cannot create ConfigModule " + className, ex);
        }
    }
}
