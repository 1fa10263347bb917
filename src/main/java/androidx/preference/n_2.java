// Preference.SummaryProvider under its shortened name.
package androidx.preference;

public interface n_2 {
    CharSequence b(Preference preference);
}
