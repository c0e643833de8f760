package conf;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Values shared by the whole program, and the settings file they come from. */
public class Application {

    /**
     * Stamped into created-by and modified-by fields; "admin" when user.name is unset.
     */
    public static String USERNAME = System.getProperty("user.name", "admin");
    public static String DEFAULT_CURRENCY = "INR";
    public static String DATE_FORMAT = "dd-MM-yyyy";
    public static Color FRAME_TRANSPARENT = new Color(240, 240, 240);

    private static Properties settings;

    /** A value of the settings file (inventory.properties in the working directory). */
    public static synchronized String setting(String key, String fallback) {
        // Read once, on first use, so later edits need a restart. Synchronized so concurrent first
        // calls load it once. A missing file leaves every key at its fallback.
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = new FileInputStream("inventory.properties")) {
                settings.load(in);
            } catch (IOException ex) {
                System.out.println("Settings not read, defaults used: " + ex);
            }
        }
        return settings.getProperty(key, fallback);
    }
}
