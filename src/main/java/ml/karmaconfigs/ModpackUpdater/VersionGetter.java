package ml.karmaconfigs.ModpackUpdater;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class VersionGetter implements AutoCloseable {

    private final JarFile jar;

    /**
     * Initialize the jar file
     *
     * @param file the jar file
     * @throws Throwable if the jar file can't be opened
     */
    public VersionGetter(final File file) throws Throwable {
        jar = new JarFile(file);
    }

    /**
     * Load the data.properties file from the jar
     * and get the tool version
     *
     * @return the tool version
     */
    public final String getVersion() {
        try {
            JarEntry info = jar.getJarEntry("data.properties");
            // A jar without data.properties reports "invalid" rather than throwing.
            if (info == null)
                return "invalid";

            Properties properties = new Properties();
            try (InputStream toolData = jar.getInputStream(info)) {
                properties.load(toolData);
            }
            // Yields null, not "invalid", when data.properties exists but has no version key, so
            // callers must handle both.
            return properties.getProperty("version");
        } catch (Throwable e) {
            // Any read or parse failure is printed and falls through to "invalid".
            e.printStackTrace();
        }

        return "invalid";
    }

    /**
     * Close the jar file
     *
     * @throws Exception if the jar file can't be closed
     */
    @Override
    public final void close() throws Exception {
        jar.close();
    }
}
