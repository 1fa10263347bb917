package period;

/** The identity a tracked period has at present. */
public class PeriodIdentity {
}
