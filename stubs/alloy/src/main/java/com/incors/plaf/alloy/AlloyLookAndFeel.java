/*
 * Stand-in for the commercial Alloy look and feel (com.incors.plaf.alloy), which no registry
 * serves. It is the plain Metal look and feel under Alloy's name, with the static setProperty
 * that the library calls. It checks no licence code.
 */
package com.incors.plaf.alloy;

import java.util.Properties;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class AlloyLookAndFeel extends MetalLookAndFeel {

    private static final Properties PROPERTIES = new Properties();

    public static void setProperty(String key, String value) {
        PROPERTIES.setProperty(key, value);
    }

    @Override
    public String getName() {
        return "Alloy";
    }
}
