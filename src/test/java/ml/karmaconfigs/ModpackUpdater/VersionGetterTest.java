/*
 * Builds one-entry jars in a JUnit temporary folder and checks what VersionGetter reports: the
 * stored version, then "invalid" after close, for a missing entry, or for bad text.
 */
package ml.karmaconfigs.ModpackUpdater;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionGetterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File jarOf(final String entry, final String text) throws Throwable {
        File file = folder.newFile();
        // The try block closes the stream, which finishes the jar before any test reads it.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new JarEntry(entry));
            // ISO-8859-1 maps each character to one byte, so the escape text reaches the entry
            // unchanged.
            out.write(text.getBytes("ISO-8859-1"));
        }
        return file;
    }

    private String versionOf(final String entry, final String text) throws Throwable {
        return new VersionGetter(jarOf(entry, text)).getVersion();
    }

    @Test
    public void readsVersion() throws Throwable {
        VersionGetter getter = new VersionGetter(jarOf("data.properties", "version=1.2.3\n"));
        assertEquals("1.2.3", getter.getVersion());
        // After close the same getter is expected to answer "invalid", not the version it read
        // before.
        getter.close();
        assertEquals("invalid", getter.getVersion());
    }

    @Test
    public void answersInvalid() throws Throwable {
        assertEquals("invalid", versionOf("other.txt", "version=1.2.3\n"));
        assertEquals("invalid", versionOf("data.properties", "version=\\uZZZZ\n"));
    }
}
