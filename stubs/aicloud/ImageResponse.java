// Stands in for the Aliyun AI SDK responses: body.data holds the result image's address.
package aicloud;

import com.aliyun.tea.NameInMap;
import com.aliyun.tea.TeaModel;

public class ImageResponse extends TeaModel {
    @NameInMap("body")
    public Body body;

    public Body getBody() {
        return body;
    }

    public static class Body extends TeaModel {
        @NameInMap("Data")
        public Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data extends TeaModel {
        @NameInMap("ImageURL")
        public String imageURL;

        @NameInMap("Url")
        public String url;

        public String getImageURL() {
            return imageURL;
        }
    }
}
