package splitrequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Builder of a split-install request: the languages to install. */
public final class RequestBuilder {
    public final List<Locale> languages = new ArrayList<>();
}
