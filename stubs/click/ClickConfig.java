// Stand-in for the ads SDK's click settings.
package click;

public class ClickConfig {
}
