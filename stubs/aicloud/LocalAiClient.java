// Stands in for the Aliyun AI SDK clients' base: calls the local AI server named by the system property "app.ai.url" (never the cloud) through the real tea OpenAPI client, with no key.
package aicloud;

import com.aliyun.tea.TeaException;
import com.aliyun.tea.TeaModel;
import com.aliyun.teaopenapi.models.Config;
import com.aliyun.teaopenapi.models.OpenApiRequest;
import com.aliyun.teaopenapi.models.Params;
import com.aliyun.teautil.models.RuntimeOptions;

import java.io.InputStream;
import java.net.URI;
import java.util.Collections;
import java.util.Map;

public class LocalAiClient extends com.aliyun.teaopenapi.Client {
    private final String version;

    public LocalAiClient(Config config, String version) throws Exception {
        super(local(config));
        this.version = version;
    }

    /** The local AI server from "app.ai.url" (e.g. http://127.0.0.1:8766), or null when none is set. */
    public static URI endpoint() {
        String url = System.getProperty("app.ai.url");
        return url == null || url.isEmpty() ? null : URI.create(url);
    }

    private static Config local(Config config) {
        URI url = endpoint();
        config.endpoint = url == null ? null : url.getAuthority();
        config.protocol = url == null ? null : url.getScheme();
        return config;
    }

    /** Posts the image to the action with the query, and reads the JSON answer into response; a missing server or an error answer throws. */
    protected <T extends TeaModel> T call(String action, String name, Object value, InputStream image, RuntimeOptions runtime, T response) throws Exception {
        if (_endpoint == null) {
            throw new TeaException(Collections.singletonMap("message", "app.ai.url is not set"));
        }
        Map<String, String> query = name == null ? null : Collections.singletonMap(name, String.valueOf(value));
        OpenApiRequest request = new OpenApiRequest().setQuery(query).setStream(image);
        Params params = new Params().setAction(action).setVersion(version).setProtocol(_protocol).setPathname("/")
                .setMethod("POST").setAuthType("Anonymous").setStyle("RPC").setReqBodyType("binary").setBodyType("json");
        return TeaModel.toModel(callApi(params, request, runtime), response);
    }
}
