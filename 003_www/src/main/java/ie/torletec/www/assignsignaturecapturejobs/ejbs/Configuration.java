/*
 * Loads application settings once, after construction, from a classpath properties file, falling
 * back to a bundled default file when the main one is absent. getProperties hands back the loaded
 * set.
 */
package ie.torletec.www.assignsignaturecapturejobs.ejbs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.ejb.Stateless;

@Stateless
public class Configuration
{
    Properties prop = new Properties();
    InputStream inputs;
    
    @PostConstruct
    public void loadProperties()
    {
        try
        {
            populateProperties();
        }
        catch ( IOException ex )
        {
            // A read failure is only printed, so getProperties then returns whatever was loaded,
            // possibly nothing.
            ex.printStackTrace();
        }
    }

    private void populateProperties() throws IOException
    {
        assignInputStreamForConfigurationFile();
        prop.load( inputs );
    }

    private void assignInputStreamForConfigurationFile()
    {
        inputs = getClass().getClassLoader().getResourceAsStream( "AssignSignatureCaptureJobs.properties" );
        if ( inputs == null )
        {
            inputs = getClass().getClassLoader().getResourceAsStream( "resource/DefaultAssignSignatureCaptureJobs.properties" );
        }
    }

    public Properties getProperties()
    {
        return prop;
    }
}
