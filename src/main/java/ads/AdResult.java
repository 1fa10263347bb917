package ads;

// Result of an ad load.
public class AdResult {
}
