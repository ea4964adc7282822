/*
 * Checks that Configuration falls back to a default properties file. The test builds a class path
 * holding only Configuration's class file and
 * resource/DefaultAssignSignatureCaptureJobs.properties, then loads the class in an isolated
 * loader. It calls loadProperties and then getProperties by reflection, and expects the default
 * file's exceptionReport value.
 */
package ie.torletec.www.assignsignaturecapturejobs.ejbs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A class path without AssignSignatureCaptureJobs.properties: the bean reads resource/DefaultAssignSignatureCaptureJobs.properties. */
    @Test
    public void readsTheDefaultFileWhenTheMainFileIsMissing() throws Exception {
        // The folders mirror the package path, so the loader finds the class by its full name.
        File classes = folder.newFolder("ie", "torletec", "www", "assignsignaturecapturejobs", "ejbs");
        try (InputStream in = Configuration.class.getResourceAsStream("Configuration.class")) {
            Files.copy(in, new File(classes, "Configuration.class").toPath());
        }
        Files.write(new File(folder.newFolder("resource"), "DefaultAssignSignatureCaptureJobs.properties").toPath(),
                "exceptionReport=resource/ExceptionReport.jasper".getBytes());
        // The null parent keeps the test's own class path, and any
        // AssignSignatureCaptureJobs.properties on it, out of reach, so only the temporary folder
        // is searched.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {folder.getRoot().toURI().toURL()}, null)) {
            Object configuration = loader.loadClass(Configuration.class.getName()).getConstructor().newInstance();
            // Reflection is needed because this loader's Configuration is a different class from
            // the one the test imports, so it can't be cast to that type.
            configuration.getClass().getMethod("loadProperties").invoke(configuration);
            Properties properties = (Properties) configuration.getClass().getMethod("getProperties").invoke(configuration);
            assertEquals("resource/ExceptionReport.jasper", properties.getProperty("exceptionReport"));
        }
    }
}
