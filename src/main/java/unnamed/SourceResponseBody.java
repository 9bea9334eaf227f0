/*
 * A response body that serves a given source, with a fixed content length and a content type
 * string that is parsed on each call.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class SourceResponseBody extends ResponseBody {

    public final String contentType;
    public final long contentLength;
    public final BufferedSource source;

    public SourceResponseBody(String contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        // A null string yields a null media type. Otherwise MediaType.parse decides, and it
        // returns null for strings it cannot parse.
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    @Override
    public BufferedSource source() {
        return source;
    }

}
