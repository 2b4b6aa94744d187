// Stand-in for an Elasticsearch server: a real Elasticsearch 6.8 node embedded in the JVM, for the tests and the example.
package standin;

import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.http.HttpServerTransport;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;

import java.nio.file.Files;
import java.util.Collections;

/**
 * A single node with its HTTP layer on localhost and its data in a temporary folder.
 */
public class ElasticsearchStandIn extends Node {

    private static int port;

    private ElasticsearchStandIn(Settings settings) {
        super(InternalSettingsPreparer.prepareEnvironment(settings, null), Collections.singletonList(Netty4Plugin.class), true);
    }

    @Override
    protected void registerDerivedNodeNameWithLogger(String nodeName) {
    }

    /**
     * Starts the node once for this JVM and answers its HTTP port.
     */
    public static synchronized int startOnce() throws Exception {
        if (port == 0) {
            Settings settings = Settings.builder()
                    .put("path.home", Files.createTempDirectory("elasticsearch").toString())
                    .put("network.host", "localhost")
                    .build();
            Node node = new ElasticsearchStandIn(settings).start();
            port = node.injector().getInstance(HttpServerTransport.class).boundAddress().publishAddress().getPort();
        }
        return port;
    }
}
