package example;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import standin.AliCloudStandIn;

/**
 * An application that uses the starter, with its services pointed at the stand-ins in stubs/.
 */
@SpringBootApplication
public class ExampleApplication {

    /**
     * Starts the stand-ins once for this JVM; application.properties reads their ports.
     */
    public static void startStandIns() throws Exception {
        System.setProperty("stand-in.port", String.valueOf(AliCloudStandIn.start("cn-stand-in")));
    }
}
