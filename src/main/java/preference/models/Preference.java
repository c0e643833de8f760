/*
 * Eleven settings, preference.0 to preference.10, are read once when the class loads, each falling
 * back to NO. getValue returns one by position, and an index outside 0 to 10 throws
 * IndexOutOfBoundsException.
 */
package preference.models;

import conf.Application;

import java.util.ArrayList;
import java.util.List;

/** the preference values, by index, from the settings keys preference.0 .. preference.10 (default NO) */
public class Preference {

    public static List<Preference> PREFERENCE_LIST = new ArrayList<Preference>();

    static {
        for (int i = 0; i <= 10; i++) {
            PREFERENCE_LIST.add(new Preference(Application.setting("preference." + i, "NO")));
        }
    }

    String configValue;

    Preference(String configValue) {
        this.configValue = configValue;
    }

    public static String getValue(int index) {
        return PREFERENCE_LIST.get(index).getConfigValue();
    }

    public String getConfigValue() {
        return configValue;
    }
}
