/*
 * Detects which vendor Android build the device runs (EMUI, MIUI, Flyme, vivo or OPPO) by looking
 * for vendor-specific system property keys. There are two independent detectors. One loads the
 * system partition's build.prop into a Properties object and tests for key presence. The other
 * reads each key through the hidden android.os.SystemProperties class by reflection and tests for
 * non-empty values. getRomType uses only the reflective one, and the two test vivo and OPPO in
 * opposite order, so a device reporting both keys is classified differently by each.
 */
package com.lorritor.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Properties;

public class OSUtils {

    /**
     * Source-retention marker for the int codes the detectors return; OTHER (0) means no vendor
     * key matched.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ROM_TYPE {
        int OTHER = 0;
        int MIUI = 1;
        int FLYME = 2;
        int EMUI = 3;
        int VIVO = 4;
        int OPPO = 5;
    }

    public static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    public static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    public static final String KEY_EMUI_SYSTEM_VERSION = "ro.confg.hw_systemversion";

    public static final String KEY_FLYME_ICON = "persist.sys.use.flyme.icon";
    public static final String KEY_MEIZU_SETUP_WIZARD = "ro.meizu.setupwizard.flyme";
    public static final String KEY_FLYME_PUBLISHED = "ro.flyme.published";
    public static final String KEY_DISPLAY_ID = "ro.build.display.id";
    public static final String FLYME_MARK = "Flyme";

    public static final String KEY_VIVO_OS_VERSION = "ro.vivo.os.version";
    public static final String KEY_OPPO_ROM_VERSION = "ro.build.version.opporom";

    public static int detectRomFromBuildProp() {
        try {
            Properties prop = new Properties();
            // Environment.getRootDirectory() is the system partition, so this reads its
            // build.prop. An IOException while opening or loading it ends in OTHER.
            File file = new File(Environment.getRootDirectory(), "build.prop");
            try (FileInputStream in = new FileInputStream(file)) {
                prop.load(in);
            }
            // The first vendor whose key is present wins, checked in the order written. Only
            // presence counts here, so a key with an empty value still matches.
            if (prop.containsKey(KEY_EMUI_VERSION) ||
                    prop.containsKey(KEY_EMUI_API_LEVEL) ||
                    prop.containsKey(KEY_EMUI_SYSTEM_VERSION))
                return ROM_TYPE.EMUI;

            if (prop.containsKey(KEY_MIUI_VERSION_CODE) ||
                    prop.containsKey(KEY_MIUI_VERSION_NAME) ||
                    prop.containsKey(KEY_MIUI_INTERNAL_STORAGE))
                return ROM_TYPE.MIUI;

            if (prop.containsKey(KEY_FLYME_ICON) ||
                    prop.containsKey(KEY_MEIZU_SETUP_WIZARD) ||
                    prop.containsKey(KEY_FLYME_PUBLISHED))
                return ROM_TYPE.FLYME;
            // Besides the dedicated Flyme keys, a display id containing "Flyme" also marks the
            // build as Flyme.
            if (prop.containsKey(KEY_DISPLAY_ID)) {
                String display = prop.getProperty(KEY_DISPLAY_ID);
                if (!TextUtils.isEmpty(display) && display.contains(FLYME_MARK))
                    return ROM_TYPE.FLYME;
            }
            if (prop.containsKey(KEY_VIVO_OS_VERSION))
                return ROM_TYPE.VIVO;
            if (prop.containsKey(KEY_OPPO_ROM_VERSION))
                return ROM_TYPE.OPPO;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return ROM_TYPE.OTHER;
    }

    public static int detectRomFromSystemProperties() {
        // Each nested level reads one more property only when every earlier one came back empty,
        // and the first non-empty one falls out through the closing braces to its return. That
        // gives the priority EMUI, MIUI, Flyme, OPPO, vivo, then OTHER. For example, if all three
        // EMUI keys are empty and ro.miui.internal.storage is not, the inner blocks are skipped
        // and the method returns MIUI.
        String emuiApiLevel = getSystemProperty(KEY_EMUI_API_LEVEL, "");
        if (TextUtils.isEmpty(emuiApiLevel)) {
            String emuiVersion = getSystemProperty(KEY_EMUI_VERSION, "");
            if (TextUtils.isEmpty(emuiVersion)) {
                String emuiSystemVersion = getSystemProperty(KEY_EMUI_SYSTEM_VERSION, "");
                if (TextUtils.isEmpty(emuiSystemVersion)) {
                    String miuiInternalStorage = getSystemProperty(KEY_MIUI_INTERNAL_STORAGE, "");
                    if (TextUtils.isEmpty(miuiInternalStorage)) {
                        String miuiVersionCode = getSystemProperty(KEY_MIUI_VERSION_CODE, "");
                        if (TextUtils.isEmpty(miuiVersionCode)) {
                            String miuiVersionName = getSystemProperty(KEY_MIUI_VERSION_NAME, "");
                            if (TextUtils.isEmpty(miuiVersionName)) {
                                String flymeIcon = getSystemProperty(KEY_FLYME_ICON, "");
                                if (TextUtils.isEmpty(flymeIcon)) {
                                    String displayId = getSystemProperty(KEY_DISPLAY_ID, "");
                                    if (!displayId.contains(FLYME_MARK)) {
                                        // Reads a property whose name is the Flyme mark itself, as
                                        // one more Flyme signal.
                                        String flymeId = getSystemProperty(FLYME_MARK, "");
                                        if (TextUtils.isEmpty(flymeId)) {
                                            String flymePublished = getSystemProperty(KEY_FLYME_PUBLISHED, "");
                                            if (TextUtils.isEmpty(flymePublished)) {
                                                String meizuSetupwizard = getSystemProperty(KEY_MEIZU_SETUP_WIZARD, "");
                                                if (TextUtils.isEmpty(meizuSetupwizard)) {
                                                    String oppoRom = getSystemProperty(KEY_OPPO_ROM_VERSION, "");
                                                    if (TextUtils.isEmpty(oppoRom)) {
                                                        String vivorom = getSystemProperty(KEY_VIVO_OS_VERSION, "");
                                                        if (TextUtils.isEmpty(vivorom)){
                                                            return ROM_TYPE.OTHER;
                                                        }
                                                        return ROM_TYPE.VIVO;
                                                    }
                                                    return ROM_TYPE.OPPO;
                                                }
                                            }
                                        }
                                    }
                                }
                                return ROM_TYPE.FLYME;
                            }
                        }
                    }
                    return ROM_TYPE.MIUI;
                }
            }
        }
        return ROM_TYPE.EMUI;

    }

    /**
     * Calls the static SystemProperties.get(name, default) by reflection, so the class passed as
     * the invoke target is ignored. If the class or method cannot be reached or the call throws,
     * the stack trace is printed and defaultString is returned.
     */
    public static String getSystemProperty(String propName, String defaultString) {
        String property = null;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class, String.class);
            property = (String) get.invoke(SystemProperties, propName, defaultString);
            new StringBuilder().append("getSystemProperty: ").append(property);
        } catch (Exception e) {
            e.printStackTrace();
            property = defaultString;
        }
        return property;
    }


    /**
     * Relies on the reflective detector alone; detectRomFromBuildProp is not consulted.
     */
    public static @ROM_TYPE
    int getRomType() {
        return detectRomFromSystemProperties();
    }
}
