// Stand-in for a Custom Tabs service connection (androidx.browser is not on the classpath).
package browser;

public class TabsService {
}
